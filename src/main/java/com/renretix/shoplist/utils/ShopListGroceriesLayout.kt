/*
 * Decides whether the groceries layout applies, by an exact and case-sensitive match against three
 * business types.
 */
package com.renretix.shoplist.utils

object ShopListGroceriesLayout {

    private val businessTypesAllowed = listOf(
        "GROCERIES",
        "SHOP",
        "COFFEE"
    )

    @JvmStatic
    fun haveToShowGroceriesLayout(businessType: String): Boolean {
        return businessType in businessTypesAllowed
    }
}
