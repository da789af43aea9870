package com.renretix.models.utils

/**
 * Decides whether a shop's shipping cost is shown.
 */
interface ShopShippingCostUtil {
    fun validateShowShippingCost(isCorrespondent: Boolean?, id: Long): Boolean
}
