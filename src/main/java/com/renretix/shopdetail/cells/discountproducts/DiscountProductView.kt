/*
 * Shows one discount product card. bindView puts the view model on the binding and wires a click
 * that reports the product id under the discount swimlane section. It then strikes through the
 * original price and shows the description only when it is not blank. Last it loads the image:
 * injected helpers resolve the URL and placeholder, success makes the image visible and fades it
 * in, and failure hides it. Exceptions thrown while setting up the load are logged, not
 * propagated.
 */
package com.renretix.shopdetail.cells.discountproducts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import com.renretix.baseui.components.views.BaseDataBindingComponent
import com.renretix.baseui.extensions.load
import com.renretix.baseui.extensions.setInvisible
import com.renretix.baseui.utils.image.ImageHelper
import com.renretix.databinding.DiscountProductViewBinding
import com.renretix.detail.views.extensions.withCrossOut
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.extensions.ContextUtils
import com.renretix.extensions.setVisible
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.models.utils.BusinessType
import com.renretix.models.tracking.ShopDetailSwimlaneTypes
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import com.renretix.shopdetail.MenuItemClickedListener
import com.renretix.utils.imageloader.Callback

class DiscountProductView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseDataBindingComponent<DiscountProductViewModel, DiscountProductViewModel, DiscountProductViewBinding>(
    context, attrs, defStyleAttr
), PeyaKoinComponent {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so if several threads touched one of these first at
     * the same moment, Koin could be asked more than once.
     */
    private val imageHelper: ImageHelper by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    private val imageUrlProvider: ImageUrlProvider by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }
    private val reportHandler: ReportHandlerInterface by lazy(LazyThreadSafetyMode.NONE) { getKoin().get() }

    init {
        ContextUtils.getUiComponent(context).inject(this)
        defaultConfiguration()
    }

    /**
     * A getter, so each read builds a new stateless Callback. It is only used to run the fade.
     */
    private val callback: Callback
        get() = object : Callback {

            override fun onSuccess() {
                val fadeIn = AlphaAnimation(0.0f, 1.0f)
                fadeIn.duration = ANIMATION_DURATION
                fadeIn.startOffset = ANIMATION_DURATION_OFFSET
                // fillAfter keeps the image at full opacity after the one-second fade instead of
                // resetting it.
                fadeIn.fillAfter = true
                binding.imageDiscProduct.startAnimation(fadeIn)
            }
        }

    private fun loadImage(productImageUrl: String?, businessType: BusinessType?) {
        try {
            val photoTag = imageUrlProvider.getDHCustomPhotos(productImageUrl)
            // A null business type passes an empty string to the placeholder lookup.
            val type = imageHelper.getImageResourceWitPopularPlaceHolder(photoTag, businessType?.value.orEmpty())
            binding.imageDiscProduct.load(type.url) {
                placeholder(type.placeholder)
                onSuccess {
                    binding.imageDiscProduct.setVisible()
                    callback.onSuccess()
                }
                onError { binding.imageDiscProduct.setInvisible() }
            }
        } catch (ex: Exception) {
            // Logged under this class's name. The image view keeps whatever visibility it had.
            reportHandler.logThrowableHandler(DiscountProductView::class.java.name, ex)
        }
    }

    override fun inflateLayout(layoutInflater: LayoutInflater) =
        DiscountProductViewBinding.inflate(layoutInflater, this, true)

    fun bindView(
        viewModel: DiscountProductViewModel, businessType: BusinessType?,
        menuItemClickedListener: MenuItemClickedListener?
    ) {
        binding.discountViewModel = viewModel
        // The listener captures this viewModel, so binding again replaces it with the new product.
        // A null listener makes the click do nothing.
        binding.root.setOnClickListener {
            menuItemClickedListener?.onMenuItemClicked(
                viewModel.productId,
                ProductClickedSection.WIDGET_DISCOUNT_PRODUCT_SWIMLANE,
                ShopDetailSwimlaneTypes.DISCOUNT_PRODUCTS
            )
        }
        binding.tvOriginalPrice.withCrossOut(true)
        binding.tvProdDescription.setVisible(viewModel.shouldShowDescription())
        loadImage(viewModel.imageUrl, businessType)
    }

    companion object {
        private const val ANIMATION_DURATION = 1000L
        private const val ANIMATION_DURATION_OFFSET = 0L
    }
}
