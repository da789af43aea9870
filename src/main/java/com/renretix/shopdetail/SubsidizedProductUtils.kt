/*
 * Shows a subsidized product's discounted price next to its struck-through original price, for
 * receipt items, menu products and cart items. Each public method leaves the views alone unless
 * its product carries subsidized-product data. Otherwise it hands the two prices to setTextViews,
 * which also requires currentState's price-subsidy flag and a positive original price.
 */
package com.renretix.shopdetail

import android.graphics.Paint
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.renretix.R
import com.renretix.baseui.utils.ui.FontsUtil
import com.renretix.cart.service.repository.models.CartItemData
import com.renretix.models.models.orderstatus.ItemReceipt
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.models.shopping.product.MenuProduct

import java.text.DecimalFormat

@Deprecated("refactor and move detail module")
class SubsidizedProductUtils(val currentState: CurrentState, private val util: FontsUtil) {
    /**
     * "#.##" prints at most two decimals and drops trailing zeros, so 8.5 shows as 8.5, 10.0 as 10
     * and 12.499 as 12.5.
     */
    private var df: DecimalFormat = DecimalFormat("#.##")

    private fun setTextViews(discountedPrice: Double, originalPrice: Double, util: FontsUtil?, currency: String?, subsidizedPriceView: TextView, originalPriceView: TextView) {
        // When the flag is off or originalPrice is 0 or less, neither view is changed, and both
        // keep whatever text, color and visibility they already had. Example: currency "$" with
        // prices 8.5 and 10 gives a blue bold "$8.5" and a visible, struck-through "$10".
        if (currentState.isFwfPriceSubsidizedProduct() && originalPrice > 0) {
            subsidizedPriceView.text = "$currency${df.format(discountedPrice)}"
            subsidizedPriceView.setTextColor(ContextCompat.getColor(subsidizedPriceView.context, R.color.blue_darker_3))
            util?.also {
                subsidizedPriceView.setTypeface(it.bold)
            }
            // The OR keeps the view's existing paint flags and adds strike-through to them.
            originalPriceView.paintFlags = originalPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            originalPriceView.text = "$currency${df.format(originalPrice)}"
            originalPriceView.visibility = View.VISIBLE
        }
    }

    @Deprecated("refactor and move detail module")
    fun setSubsidizedProductReceiptView(product: ItemReceipt, subsidizedPriceView: TextView, originalPrice: TextView, currency: String?) {
        // Receipts pass a null util, so the discounted price keeps its current typeface. The
        // receipt total is converted to Double for formatting.
        product.subsidizedProduct?.also { subsidizedProduct ->
            setTextViews(product.total.toDouble(), subsidizedProduct.originalPrice, null, currency, subsidizedPriceView, originalPrice)
        }
    }

    @Deprecated("refactor and move detail module")
    @JvmOverloads
    fun setSubsidizedProductView(product: MenuProduct?, subsidizedPriceView: TextView, originalPrice: TextView, currency: String?, fontsUtil: FontsUtil = util) {
        product?.subsidizedProduct?.also { subsidizedProduct ->
            val price = product.price
            setTextViews(price, subsidizedProduct.originalPrice, fontsUtil, currency, subsidizedPriceView, originalPrice)
        }
    }

    @Deprecated("refactor and move detail module")
    @JvmOverloads
    fun setSubsidizedProductView(product: CartItemData, subsidizedPriceView: TextView, originalPrice: TextView, currency: String?, fontsUtil: FontsUtil = util) {
        // Once the menu product has subsidized data, cart items show the cart's own amounts,
        // productAmount and productAmountNoDiscount, rather than the menu product's price.
        product.menuProduct?.apply {
            if (subsidizedProduct != null) {
                setTextViews(product.productAmount, product.productAmountNoDiscount, fontsUtil, currency, subsidizedPriceView, originalPrice)
            }
        }
    }

}
