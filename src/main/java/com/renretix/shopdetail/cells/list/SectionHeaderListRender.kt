/*
 * Turns section header UI models into SectionHeaderListView rows for a renderer-based list
 * adapter. create builds a new view from the parent's context. bind hands the view the model, the
 * selected country's code and the image URL provider, so the view can build its own image URL.
 */
package com.renretix.shopdetail.cells.list

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.listadapters.items.SectionHeaderListUiModel
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.providers.ImageUrlProvider

class SectionHeaderListRender(
    private val locationDataRepository: LocationDataRepository,
    private val imageUrlProvider: ImageUrlProvider)
    : ViewRenderer<SectionHeaderListUiModel, SectionHeaderListView>(SectionHeaderListUiModel::class) {
    override fun create(parent: ViewGroup): SectionHeaderListView = SectionHeaderListView(parent.context)

    override fun bind(view: SectionHeaderListView, model: SectionHeaderListUiModel, position: Int) {
        // The country code is null when no country is selected; the view passes it through
        // toNotNullable before building a menu-section URL.
        view.bind(model, locationDataRepository.getSelectedCountry()?.code, imageUrlProvider)
    }
}
