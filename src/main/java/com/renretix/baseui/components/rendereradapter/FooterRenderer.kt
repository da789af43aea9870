/*
 * Fills a list footer frame that is cleared on each bind. When the model has an error, it shows
 * the error layout. Otherwise, when paging is on, it shows the paging layout and asks for more
 * items once. Missing layout or loadMore callbacks throw.
 */
package com.renretix.baseui.components.rendereradapter

import android.view.ViewGroup
import android.widget.FrameLayout
import com.renretix.baseui.components.adapters.renderer.ViewRenderer

class FooterRenderer : ViewRenderer<FooterUiModel, ViewGroup>(FooterUiModel::class) {

    override fun create(parent: ViewGroup): ViewGroup {
        return FrameLayout(parent.context)
    }

    override fun bind(view: ViewGroup, model: FooterUiModel, position: Int) {
        view.removeAllViews()
        // Error takes priority over paging; with neither set, the frame stays empty.
        if (model.showError) {
            val errorLayoutId = model.getErrorLayout?.invoke()
            if (errorLayoutId != null) {
                inflate(errorLayoutId, view, true)
            } else {
                throw RuntimeException("ErrorLayout can not be null.")
            }
        } else if (model.pagingEnabled) {
            // The flag blocks repeat requests. While it stays true, later binds of the footer only
            // show the paging layout.
            if (!model.loadingMoreItems) {
                model.loadingMoreItems = true
                model.loadMore?.invoke() ?: throw RuntimeException("onLoadMore can not be null.")
            }
            val pagingLayoutId = model.getPagingLayout?.invoke()
            if (pagingLayoutId != null) {
                inflate(pagingLayoutId, view, true)
            } else {
                throw RuntimeException("PagingLayout can not be null.")
            }
        }
    }
}
