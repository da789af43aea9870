package com.renretix.models.utils

/**
 * Decides whether a shop's shipping cost is shown.
 */
interface ShopShippingCostUtil {
    fun validateShowShippingCost(variableShippingFee: Boolean?, shopId: Long): Boolean
}
