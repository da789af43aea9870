/*
 * Formats the cart total as the currency symbol followed by totalAmount formatted with "#.##".
 */
package com.renretix.detail.businesslogic.extensions

import com.renretix.commons.util.extensions.toFormatted
import com.renretix.models.cart.data.CartDataInformation

fun CartDataInformation.getAmountFormatted(): String {
    return "${this.currencySymbol}${this.totalAmount.toFormatted("#.##")}"
}
