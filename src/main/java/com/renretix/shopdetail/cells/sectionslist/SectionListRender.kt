/*
 * Renders section-list cells for an adapter built on ViewRenderer: create builds a SectionListView
 * from the parent's context, and bind passes each SectionListViewModel together with the stored
 * click listener to that view. Call setItemClickListener before binding, or the views get a null
 * listener and taps on them do nothing.
 */
package com.renretix.shopdetail.cells.sectionslist

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.baseui.utils.ui.FontsUtil
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.models.Session
import com.renretix.shopdetail.ShelveMenuItemClickedListener
import com.renretix.utils.imageloader.ImageLoader
import javax.inject.Inject
import org.koin.core.inject

class SectionListRender @Inject constructor() : ViewRenderer<SectionListViewModel, SectionListView>(SectionListViewModel::class), PeyaKoinComponent {

    val fontsUtil: FontsUtil by inject()
    val imageLoader: ImageLoader by inject()
    val session: Session by inject()

    private var menuItemClickedListener: ShelveMenuItemClickedListener? = null

    fun setItemClickListener(menuItemClickedListener: ShelveMenuItemClickedListener) {
        this.menuItemClickedListener = menuItemClickedListener
    }

    override fun bind(view: SectionListView, model: SectionListViewModel, position: Int) {
        // The listener passed here is the renderer's own, set by setItemClickListener, not the
        // model's menuItemClickedListener.
        view.bindView(model, menuItemClickedListener)
    }

    override fun create(parent: ViewGroup): SectionListView = SectionListView(parent.context)
}
