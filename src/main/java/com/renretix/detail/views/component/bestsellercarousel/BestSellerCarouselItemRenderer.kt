/*
 * Adapts DefaultBestSellerUiModel items to BestSellerCarouselItemView rows. The renderer stores
 * the click handler, the toast callback and the lifecycle owner, and hands all three to each view
 * it binds.
 */
package com.renretix.detail.views.component.bestsellercarousel

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.baseui.views.PeyaToast
import com.renretix.home.ui.component.base.carousel.OnActionItem

class BestSellerCarouselItemRenderer :
    ViewRenderer<DefaultBestSellerUiModel, BestSellerCarouselItemView>(DefaultBestSellerUiModel::class),
    OnActionItem<DefaultBestSellerUiModel> {

    /**
     * Must be set through setLifeCycleOwner before the first bind, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lifecycleOwner: LifecycleOwner
    private var onAction: (DefaultBestSellerUiModel) -> Unit = {}
    private var onShowSkuMessage: (String, PeyaToast.ToastType) -> Unit = { _, _ -> }

    fun onShowSkuMessage(onShowSkuMessage: (String, PeyaToast.ToastType) -> Unit) {
        this.onShowSkuMessage = onShowSkuMessage
    }

    fun setLifeCycleOwner(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
    }

    override fun setOnAction(onAction: (DefaultBestSellerUiModel) -> Unit) {
        this.onAction = onAction
    }

    /**
     * The handlers and the owner reach the view before view.bind, so the view has them when it
     * draws the model, and a recycled view gets them again on each bind.
     */
    override fun bind(view: BestSellerCarouselItemView, model: DefaultBestSellerUiModel, position: Int) {
        view.setOnShowSkuMessage(onShowSkuMessage)
        view.setOnAction(onAction)
        view.setLifeCycleOwner(lifecycleOwner)
        view.bind(model)
    }

    override fun create(parent: ViewGroup): BestSellerCarouselItemView {
        return BestSellerCarouselItemView(parent.context)
    }
}
