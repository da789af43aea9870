/*
 * Reads the cart's two pizza promotion discounts from CartManager and shows or hides the matching
 * promotion rows inside a shared promotions container, each with a negative amount label. When
 * both rows show, they get top and bottom balloon backgrounds. A single row gets a standalone
 * background, and with no discount all three layouts are hidden. The summed discount is then
 * passed to the caller's callback.
 */
package com.renretix.uimodels

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.renretix.R
import com.renretix.cart.service.CartManager
import com.renretix.cart.service.contract.CartCostInfo
import com.renretix.extensions.ViewUtils
import java.text.DecimalFormat

object PizzaPizzaUIHelper {
    private const val STR_AMOUNT_TEMPLATE = "-%s%s"

    @JvmStatic
    fun cartCalculatePizzaPizzaPromos(
        currencySymbol: String,
        relativeLayoutPizzaPizzaTwoForOne: RelativeLayout,
        relativeLayoutPizzaPizzaPromotions: RelativeLayout,
        relativeLayoutPizzaPizzaHappyHour: RelativeLayout,
        textViewTwoForOnePrice: TextView,
        textViewHappyHourDescription: TextView,
        textViewHappyHourPrice: TextView,
        df: DecimalFormat,
        cartManager: CartManager,
        result: (Double) -> Unit = {},
    ) {
        // All view updates and the callback happen only once CartManager invokes this lambda. A
        // null CartCostInfo counts as both discounts being 0.0.
        cartManager.getCartCostInfo { cartCost: CartCostInfo? ->
            val twoForOneDiscount = cartCost?.pizzaPizzaTwoXOneDiscount ?: 0.0
            val happyHourDiscount = cartCost?.pizzaPizzaHappyHourDiscount ?: 0.0

            // A discount is active only when strictly positive, so zero or negative values fall to
            // the when branches that hide its row.
            val isTwoForOneActive = twoForOneDiscount > 0.0
            val isHappyHourActive = happyHourDiscount > 0.0

            if (isTwoForOneActive) {
                relativeLayoutPizzaPizzaTwoForOne.visibility = View.VISIBLE
                relativeLayoutPizzaPizzaPromotions.visibility = View.VISIBLE
                textViewTwoForOnePrice.text = getStrAmount(currencySymbol, df, twoForOneDiscount)
            }

            if (isHappyHourActive) {
                textViewHappyHourDescription.visibility = View.VISIBLE
                relativeLayoutPizzaPizzaPromotions.visibility = View.VISIBLE
                relativeLayoutPizzaPizzaHappyHour.visibility = View.VISIBLE
                textViewHappyHourPrice.text = getStrAmount(currencySymbol, df, happyHourDiscount)
            }

            when {
                // With both rows shown, each keeps its own background slot: two-for-one on top and
                // happy hour below.
                isTwoForOneActive && isHappyHourActive -> {
                    relativeLayoutPizzaPizzaTwoForOne.setBackgroundResource(R.drawable.white_balloon_top_selector)
                    relativeLayoutPizzaPizzaHappyHour.setBackgroundResource(R.drawable.white_balloon_bottom_selector)
                }
                isTwoForOneActive && !isHappyHourActive -> {
                    relativeLayoutPizzaPizzaTwoForOne.setBackgroundResource(R.drawable.white_balloon_alone_not_pressable)
                    relativeLayoutPizzaPizzaHappyHour.visibility = View.GONE
                }
                !isTwoForOneActive && isHappyHourActive -> {
                    relativeLayoutPizzaPizzaHappyHour.setBackgroundResource(R.drawable.white_balloon_alone_not_pressable)
                    relativeLayoutPizzaPizzaTwoForOne.visibility = View.GONE
                }

                else -> {
                    // Reached when neither discount is positive, for example with null cost info,
                    // so nothing promotional stays on screen.
                    ViewUtils.setGone(relativeLayoutPizzaPizzaPromotions)
                    ViewUtils.setGone(relativeLayoutPizzaPizzaTwoForOne)
                    ViewUtils.setGone(relativeLayoutPizzaPizzaHappyHour)
                }
            }

            // Reports the total even when it is 0.0. For example, 3.0 two-for-one plus 1.5 happy
            // hour gives 4.5.
            result.invoke(twoForOneDiscount + happyHourDiscount)
        }
    }

    /**
     * Fills the template with the symbol and the formatted amount. For example, "$" and a df that
     * renders 12.5 as "12.50" give "-$12.50". Both discounts use this method.
     */
    private fun getStrAmount(currencySymbol: String, df: DecimalFormat, twoForOneDiscount: Double) =
        String.format(
            STR_AMOUNT_TEMPLATE,
            currencySymbol,
            df.format(twoForOneDiscount),
        )
}
