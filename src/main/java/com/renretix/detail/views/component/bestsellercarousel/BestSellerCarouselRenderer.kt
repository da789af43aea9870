/*
 * Links carousel render models to BestSellerCarouselView rows. Callers set the lifecycle owner,
 * click handler and message handler first, because create and bind read them from these fields.
 * Each bind keeps the bound view, passes it the price flag and message handler, binds the model,
 * and starts the view's component once for each view and owner pair.
 */
package com.renretix.detail.views.component.bestsellercarousel

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import java.util.WeakHashMap

import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.baseui.views.PeyaToast
import com.renretix.models.models.shopping.product.MenuProduct

class BestSellerCarouselRenderer : ViewRenderer<BestSellerCarouselUIModelRender, BestSellerCarouselView>(BestSellerCarouselUIModelRender::class) {

    private lateinit var view: BestSellerCarouselView
    private var onAction: (BaseBestSellerUiModel<MenuProduct>) -> Unit = {}
    private lateinit var lifecycleOwner: LifecycleOwner
    /**
     * Weak keys, so views that are no longer referenced drop out without being removed by hand.
     */
    private val initializedViews = WeakHashMap<BestSellerCarouselView, LifecycleOwner>()

    private var onShowSkuMessage: (message: String, messageType: PeyaToast.ToastType) -> Unit = { _, _ -> }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
    }

    fun setOnAction(onAction: (BaseBestSellerUiModel<MenuProduct>) -> Unit) {
        this.onAction = onAction
    }

    fun setOnShowSkuMessage(onShowSkuMessage: (message: String, messageType: PeyaToast.ToastType) -> Unit) {
        this.onShowSkuMessage = onShowSkuMessage
    }

    /**
     * Needs a bind to have run first, or the lateinit view is unset.
     */
    fun trackSectionShow() {
        view.trackSectionShow()
    }

    override fun bind(view: BestSellerCarouselView, model: BestSellerCarouselUIModelRender, position: Int) {
        this.view = view
        view.setHidePrice(model.hidePrices)
        view.setOnShowSkuMessage(onShowSkuMessage)
        view.bind(model)
        // Compares by identity: a view bound again under the same owner is not started again, but
        // a new owner starts it once more.
        if (initializedViews[view] !== lifecycleOwner) {
            initializedViews[view] = lifecycleOwner
            view.initComponent(lifecycleOwner)
        }
    }

    /**
     * Passes onAction as it is now, so a later setOnAction does not reach views already created.
     */
    override fun create(parent: ViewGroup): BestSellerCarouselView {
        val context = parent.context
        return BestSellerCarouselView(context).apply {
            setOnClick(onAction)
        }
    }
}
