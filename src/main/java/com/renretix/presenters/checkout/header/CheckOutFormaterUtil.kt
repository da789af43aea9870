package com.renretix.presenters.checkout.header

import android.content.Context
import com.renretix.R
import com.renretix.utils.DoubleHelper

/**
 * The amounts of the checkout's header as text: the currency symbol then the amount, whole
 * amounts without decimals ("$ 10", "$ 10.50"); a discount is shown negative.
 */
object CheckOutFormaterUtil {

    @JvmStatic
    fun getPriceFormatted(currencySymbol: String?, price: Double): String =
        "${currencySymbol.orEmpty()} ${DoubleHelper.getDoubleWithTwoDecimalsString(price)}".trim()

    @JvmStatic
    fun getDiscountToShowFromPriceValue(currencySymbol: String?, discount: Double): String =
        "- ${getPriceFormatted(currencySymbol, discount)}"

    @JvmStatic
    fun getShippingPriceChangeMessage(context: Context, currencySymbol: String?, newShippingCost: Double): String =
        context.getString(R.string.checkout_shipping_price_changed, getPriceFormatted(currencySymbol, newShippingCost))
}
