/*
 * Holds a product's subsidy flag, prices and currency, and renders each price as the currency
 * prefix followed by a value formatted with the "#.##" pattern.
 */
package com.renretix.baseui.utils.subsidized

import com.renretix.commons.util.extensions.toFormatted
import com.renretix.models.extensions.empty

class SubsidizedProductUiModel {
    var isSubsidized: Boolean = false
    var discountedPrice: Double = 0.0
    var originalPrice: Double = 0.0
    var currency: String = String.empty()

    fun getDiscountedPriceStr(): String = "$currency${discountedPrice.toFormatted("#.##")}"
    fun getOriginalPriceStr(): String = "$currency${originalPrice.toFormatted("#.##")}"
}
