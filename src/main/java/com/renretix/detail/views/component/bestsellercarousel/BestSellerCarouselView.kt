/*
 * Shows best-selling products as a horizontal grid carousel with snap scrolling, built on injected
 * item renderer and adapter. initComponent watches the view model's LiveData. On each update it
 * turns the data into default best-seller models with the image URL provider, sets them as the
 * list and shows the title separator. It also sends item messages through this view's own handler
 * and then asks the view model for data. Because hidePrice is only read at that request,
 * setHidePrice must be called before initComponent.
 */
package com.renretix.detail.views.component.bestsellercarousel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.baseui.extensions.Carousel
import com.renretix.baseui.views.PeyaToast
import com.renretix.baseui.views.carousel.BaseCarouselView
import com.renretix.detail.businesslogic.extensions.asDefaultBestSellerUiModel
import com.renretix.detail.views.viewmodel.BestSellerCarouselViewModel
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.servicecore.internal.providers.ImageUrlProvider

import com.renretix.di.core.inject

class BestSellerCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCarouselView<BaseBestSellerUiModel<MenuProduct>, BestSellerCarouselUIModelRender>(context, attrs, defStyleAttr), PeyaKoinComponent {

    private val bestSellerCarouselItemRenderer: BestSellerCarouselItemRenderer by inject()
    private val recyclerViewAdapter: RendererAdapter by inject()
    private val bestSellerCarouselViewModel: BestSellerCarouselViewModel by inject()
    private val imageUrlProvider: ImageUrlProvider by inject()
    private var hidePrice: Boolean = false

    /**
     * The item renderer gets a lambda that reads this field when a message arrives, so a handler
     * set after initComponent still takes effect.
     */
    private var onShowSkuMessage: (message: String, messageType: PeyaToast.ToastType) -> Unit = { _, _ -> }

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        )

        defaultConfiguration()
    }

    override fun defaultConfiguration() {
        super.defaultConfiguration()
        initListContainer(
            rendererAdapter = recyclerViewAdapter,
        )

        addRenderer(bestSellerCarouselItemRenderer)
        setTypeCarousel(
            Carousel.Grid(
                orientation = Carousel.Orientation.HORIZONTAL,
            ),
        )
        addSnapEffect()
    }

    fun initComponent(lifecycleOwner: LifecycleOwner) {
        // Each call adds another observer for the given owner, so repeat calls with one owner
        // would call setData more than once per update.
        bestSellerCarouselViewModel.bestSellerCarouselUIModel.observe(
            lifecycleOwner,
        ) {
            setData(it.asDefaultBestSellerUiModel(imageUrlProvider))
            showTitleSeparator()
        }

        bestSellerCarouselItemRenderer.onShowSkuMessage { message, messageType ->
            onShowSkuMessage(message, messageType)
        }

        bestSellerCarouselItemRenderer.setLifeCycleOwner(lifecycleOwner)

        // Later setHidePrice calls do not trigger a new request.
        bestSellerCarouselViewModel.getBestSellerData(hidePrice)
    }

    fun setHidePrice(hidePrice: Boolean) {
        this.hidePrice = hidePrice
    }

    /**
     * Clicks are handled per item by the item renderer, not by this container.
     */
    override fun setOnClick(onAction: (BaseBestSellerUiModel<MenuProduct>) -> Unit) {
        bestSellerCarouselItemRenderer.setOnAction(onAction)
    }

    fun setOnShowSkuMessage(onShowSkuMessage: (message: String, messageType: PeyaToast.ToastType) -> Unit) {
        this.onShowSkuMessage = onShowSkuMessage
    }

    fun trackSectionShow() {
        bestSellerCarouselViewModel.trackCustomSectionShown()
    }

    override fun bind(model: BestSellerCarouselUIModelRender) {
        super.bind(model)
    }
}
