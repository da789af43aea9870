/*
 * Styles a pair of price text views for subsidized products: the discounted price becomes bold in
 * the primary color, and the original price is struck through and made visible. Styling happens
 * only when the current state's subsidized-price flag is on and the original price is above zero;
 * otherwise both views are left as they are. The UI-model path uses the model's own formatted
 * strings and reports whether it styled. The receipt and menu paths read the original price from
 * the product's subsidizedProduct and format both prices with the shared DecimalFormat.
 */
package com.renretix.baseui.utils.subsidized

import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renretix.baseui.R
import com.renretix.baseui.utils.ui.FontsUtil
import com.renretix.models.models.orderstatus.ItemReceipt
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.models.shopping.product.MenuProduct
import java.text.DecimalFormat

class SubsidizedProductStyleHelperImpl(
    private val currentState: CurrentState,
    private val fontsUtil: FontsUtil
) : SubsidizedProductStyleHelper {

    /**
     * The pattern keeps at most two decimals and drops trailing zeros, so 12.5 formats as 12.5 and
     * 3.0 as 3.
     */
    private var df: DecimalFormat = DecimalFormat(JUST_DECIMAL)

    override fun setSubsidizedStyle(product: SubsidizedProductUiModel, subsidizedPriceView: TextView, originalPriceView: TextView): Boolean =
        if (product.isSubsidized) applyStyle(product, subsidizedPriceView, originalPriceView) else false

    /**
     * apply returns the condition itself, so the caller learns whether styling happened; an
     * original price of 0 yields false.
     */
    private fun applyStyle(product: SubsidizedProductUiModel, subsidizedPriceView: TextView, originalPriceView: TextView): Boolean =
        (currentState.isFwfPriceSubsidizedProduct && product.originalPrice > 0).apply {
            if (this) {
                setSubsidizedStyle(subsidizedPriceView, product.getDiscountedPriceStr(), fontsUtil.bold)
                setOriginalStyle(originalPriceView, product.getOriginalPriceStr())
            }
        }

    private fun setSubsidizedStyle(view: TextView, text: String, typeface: Typeface?) {
        view.text = text
        view.setTextColor(ContextCompat.getColor(view.context, R.color.primary))
        view.typeface = typeface
    }

    private fun setOriginalStyle(view: TextView, text: String) {
        // OR keeps any paint flags already set on the view while adding strike-through.
        view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        view.text = text
        view.visibility = View.VISIBLE
    }

    @Deprecated("old implementation")
    private fun setTextViews(discountedPrice: Double, originalPrice: Double, currency: String?, subsidizedPriceView: TextView, originalPriceView: TextView) {
        // This is the same condition as in applyStyle; the Int NO_PRICE is compared against the
        // Double price.
        if (currentState.isFwfPriceSubsidizedProduct && originalPrice > NO_PRICE) {
            subsidizedPriceView.text = "$currency${df.format(discountedPrice)}"
            subsidizedPriceView.setTextColor(ContextCompat.getColor(subsidizedPriceView.context, R.color.primary))
            subsidizedPriceView.typeface = fontsUtil.bold
            originalPriceView.paintFlags = originalPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            originalPriceView.text = "$currency${df.format(originalPrice)}"
            originalPriceView.visibility = View.VISIBLE
        }
    }

    override fun setSubsidizedProductReceiptView(product: ItemReceipt, subsidizedPriceView: TextView, originalPrice: TextView, currency: String?) {
        // Nothing is styled when the receipt item has no subsidized product; otherwise the receipt
        // total is shown as the discounted price.
        product.subsidizedProduct?.let {
            setTextViews(
                discountedPrice = product.total.toDouble(),
                originalPrice = it.originalPrice,
                currency = currency,
                subsidizedPriceView = subsidizedPriceView,
                originalPriceView = originalPrice
            )
        }
    }

    override fun setSubsidizedProductView(product: MenuProduct?, subsidizedPriceView: TextView, originalPrice: TextView, currency: String?) {
        // A null product or missing subsidizedProduct skips styling; the menu price is shown as
        // the discounted price.
        product?.subsidizedProduct?.let {
            setTextViews(
                discountedPrice = product.price,
                originalPrice = it.originalPrice,
                currency = currency,
                subsidizedPriceView = subsidizedPriceView,
                originalPriceView = originalPrice
            )
        }
    }

    companion object {
        private const val NO_PRICE = 0
        private const val JUST_DECIMAL: String = "#.##"
    }
}
