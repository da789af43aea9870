/*
 * Shows one product card in the popular-dishes row of a shop screen. bindView takes the product
 * from a PopularDishesViewModel, fills in its name and description, loads its photo, sets the
 * prices and then sets up the click handler. Photo loading catches its own exceptions, so a failed
 * load still lets the price step run. Injection and layout inflation both happen in init, so the
 * child views exist before any bind call.
 */
package com.renretix.shopdetail.cells.populardishes

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout

import com.renretix.R
import com.renretix.baseui.extensions.load
import com.renretix.baseui.utils.image.ImageHelper
import com.renretix.commons.util.extensions.withHundredths
import com.renretix.detail.views.extensions.setDiscountStyle
import com.renretix.detail.views.extensions.withCrossOut
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.extensions.ContextUtils
import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.models.utils.BusinessType
import com.renretix.models.tracking.ShopDetailSwimlaneTypes
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import com.renretix.shopdetail.MenuItemClickedListener
import com.renretix.shopdetail.SubsidizedProductUtils
import com.renretix.utils.imageloader.Callback

import kotlinx.android.synthetic.main.popular_dishes_view.view.*
import org.koin.core.inject

class PopularDishesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PeyaKoinComponent {
    private val subsidizedProductUtils : SubsidizedProductUtils by inject()
    private val imageHelper: ImageHelper by inject()
    private val imageUrlProvider: ImageUrlProvider by inject()

    private lateinit var view: View

    init {
        ContextUtils.getUiComponent(context).inject(this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view = View.inflate(context, R.layout.popular_dishes_view, this)
    }

    /**
     * Works out the discounted price as price minus discount percent. For example, a price of 200
     * with a discount of 25 gives 200 - 50 = 150. When no discount applies, currentPrice stays 0.0
     * and the else branch runs. A discount of 0 makes currentPrice equal the price, so it also
     * falls to the plain-price branch.
     */
    private fun applyDiscount(menuProduct: MenuProduct, currency: String?) {
        var currentPrice = 0.0
        if (menuProduct.isAppliesDiscount) {
            currentPrice = menuProduct.price - (menuProduct.price * menuProduct.discount / 100)
        }
        val productPrice = currency + menuProduct.price.withHundredths()
        if (menuProduct.price != currentPrice && menuProduct.isAppliesDiscount) {
            textViewPriceDiscount.visibility = VISIBLE
            textViewPriceDiscount.text = productPrice
            // The original price moves to the secondary view and is struck through. The reduced
            // price takes the main view.
            textViewPriceDiscount.withCrossOut(true)
            textViewPriceDiscount.visibility = VISIBLE
            textViewPrice.text = currency + currentPrice.withHundredths()
            textViewPrice.setDiscountStyle(true)
            textViewPrice.visibility = VISIBLE
            // toInt cuts off the fraction, so a discount of 25.7 shows as "25% OFF".
            product_discount_tag.text = "${menuProduct.discount.toInt()}% OFF"
            product_discount_tag.visibility = VISIBLE
        } else {
            textViewPrice.visibility = VISIBLE
            textViewPrice.text = productPrice
            textViewPrice.setDiscountStyle(false)
            textViewPriceDiscount.visibility = GONE
            product_discount_tag.visibility = GONE
        }
        // Runs after both branches, so it gets the price views as they were just styled.
        subsidizedProductUtils.setSubsidizedProductView(menuProduct, textViewPrice, textViewPriceDiscount, currency)
    }
    /**
     * Fades the product image in from fully clear over one second. fillAfter keeps the image fully
     * visible after the fade ends.
     */
    fun getCallback(): Callback {
        return object : Callback {
            override fun onSuccess() {
                val alpha = AlphaAnimation(0.0f, 1.0f)
                alpha.duration = 1000
                alpha.startOffset = 0
                alpha.fillAfter = true
                productImage.startAnimation(alpha)
            }
        }
    }
    /**
     * Builds the photo URL at HEADER_SIZE and picks a placeholder for the business type. Any
     * exception is printed and swallowed, so binding goes on to the prices.
     */
    private fun loadImage(menuProduct: MenuProduct, businessType: BusinessType?) {
        try {
            val urlPhoto = imageUrlProvider.getCustomPhotosWithParams(
                menuProduct.image,
                HEADER_SIZE
            )
            val imageResource = imageHelper.getImageResourceWitPopularPlaceHolder(
                urlPhoto,
                businessType?.value ?: ""
            )
            productImage.load(imageResource.url) {
                placeholder(imageResource.placeholder)
                error(R.drawable.no_photo_placeholder_75)
                // The fade-in runs only when the image loads. On error the no-photo drawable is
                // shown without animation.
                onSuccess { getCallback().onSuccess() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun bindView(viewModel: PopularDishesViewModel, currency: String?, businessType: BusinessType?, menuItemClickedListener: MenuItemClickedListener?) {
        val item = viewModel.menuProduct

        productName.text = item.name
        // A null or blank description hides the view instead of leaving an empty gap.
        productDescription.visibility = if (item.description.isNullOrBlank()) GONE else VISIBLE
        productDescription.text = item.description

        loadImage(item, businessType)
        applyDiscount(item, currency)
        // A click reports the product id with a fixed section and swimlane type. If the listener
        // is null, clicks do nothing.
        this.product_root_container?.setOnClickListener {
            menuItemClickedListener?.onMenuItemClicked(
                item.id,
                ProductClickedSection.WIDGET_RECOMMENDED_PRODUCT_SWIMLANE,
                ShopDetailSwimlaneTypes.RECOMMENDED_PRODUCTS
            )
        }

    }

    companion object {
        /**
         * Size argument passed to the image URL provider when building the product photo URL.
         */
        private const val HEADER_SIZE: Int = 750
    }
}
