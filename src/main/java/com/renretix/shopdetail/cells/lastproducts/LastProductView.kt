/*
 * Renders one product card with its name, its price with any percentage discount, and an optional
 * custom photo. bindView fills the card from the view model's product and makes the whole card
 * report clicks to the optional listener. It then loads the image. getDiscountCalculated derives
 * the discounted price that goes to the price view. loadImage hides the image view when the
 * product has no custom photo.
 */
package com.renretix.shopdetail.cells.lastproducts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.renretix.R
import com.renretix.baseui.extensions.load
import com.renretix.extensions.ContextUtils
import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import com.renretix.shopdetail.MenuItemClickedListener

import kotlinx.android.synthetic.main.card_repeat_product.view.*

class LastProductView @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var view: View

    init {
        ContextUtils.getUiComponent(context).inject(this)
        this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view = View.inflate(context, R.layout.card_repeat_product, this)
    }

    private fun loadImage(menuProduct: MenuProduct, imageUrlProvider: ImageUrlProvider) {
        try {
            // The photo is shown only when the product has a custom photo and a non-empty image.
            // Otherwise the view is set to GONE, so it takes up no space.
            if (menuProduct.hasCustomPhoto() && menuProduct.image != null && menuProduct.image.isNotEmpty()) {
                imageViewLogo.visibility = View.VISIBLE
                val urlToLoad = imageUrlProvider.getCustomPhotosWithParams(menuProduct.image, 750)

                // The placeholder shows while the image loads, and the error drawable replaces it
                // if loading fails.
                imageViewLogo.load(urlToLoad) {
                    placeholder(R.drawable.popular_dishes_restaurant)
                    error(R.drawable.no_photo_placeholder_75)
                }
            } else {
                imageViewLogo.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun bindView(
        viewModel: LastProductViewModel, imageUrlProvider: ImageUrlProvider, currency: String, menuItemClickedListener: MenuItemClickedListener?
    ) {
        val menuProduct: MenuProduct = viewModel.menuProduct
        textViewName.text = menuProduct.name
        customViewPrice.loadValues(currency, menuProduct.price, getDiscountCalculated(menuProduct), menuProduct.isAppliesDiscount)
        // view is this frame, so the whole card is clickable. With a null listener the click does
        // nothing, and the second argument passed is always 0.
        view.setOnClickListener { menuItemClickedListener?.onMenuItemClicked(
            menuProduct,
            0,
            ProductClickedSection.REPEAT_PRODUCT
        ) }
        loadImage(menuProduct, imageUrlProvider)
    }

    // Treats discount as a percentage: a price of 200 with a discount of 15 gives 200 - 30 = 170.
    // Returns 0.0 when the discount doesn't apply or is not positive.
    fun getDiscountCalculated(menuProduct: MenuProduct): Double {
        var discountPrice: Double = 0.0
        if (menuProduct.isAppliesDiscount && menuProduct.discount > 0) {
            discountPrice = menuProduct.price - (menuProduct.price * menuProduct.discount / 100)
        }
        return discountPrice
    }

}
