/*
 * Adapter renderer for SearchFiltersBarUiModel items: create builds a SearchFiltersBarView from
 * the parent's context, and bind passes each model to the view.
 */
package com.renretix.shoplist.view.support

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.shoplist.view.customviews.SearchFiltersBarView
import com.renretix.shoplist.view.uimodels.SearchFiltersBarUiModel

/**
 * Shows the search and filters bar in the shop list.
 */
class SearchFiltersBarRenderer : ViewRenderer<SearchFiltersBarUiModel, SearchFiltersBarView>(SearchFiltersBarUiModel::class) {

    override fun create(parent: ViewGroup): SearchFiltersBarView = SearchFiltersBarView(parent.context)

    override fun bind(view: SearchFiltersBarView, model: SearchFiltersBarUiModel, position: Int) {
        // The adapter position is not used; all state comes from the model.
        view.bind(model)
    }
}
