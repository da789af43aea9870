package com.renretix.detail.views.cell.branded

import android.view.ViewGroup
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.detail.entities.ui.BannerCarouselUiModel
import com.renretix.detail.entities.ui.BannerUiModel

/**
 * Renders the banner carousel of a shop's menu; the listener set with setOnAction gets its
 * banners' clicks and loads.
 */
class BannerCarouselRender : ViewRenderer<BannerCarouselUiModel, BannerCarouselView>(BannerCarouselUiModel::class) {

    private var listener: OnBannerListener<BannerUiModel>? = null

    fun setOnAction(listener: OnBannerListener<BannerUiModel>) {
        this.listener = listener
    }

    override fun create(parent: ViewGroup): BannerCarouselView =
        BannerCarouselView(parent.context).apply {
            listener?.let { setPageListener(it) }
        }

    override fun bind(view: BannerCarouselView, model: BannerCarouselUiModel, position: Int) {
        view.bind(model)
    }
}
