/*
 * Declares the navigation entry into a shop's branded banner, using the companion constants to tag
 * where the request came from.
 */
package com.renretix.commons.flows.ncr

import android.app.Activity

interface BrandedBannerFlows {
    companion object {
        const val ORIGIN_DEEPLINK = "deeplink"
        const val ORIGIN_SHOP_LIST = "shop_list"
        const val ORIGIN_SHOP_MENU = "shop_menu"
    }

    /**
     * If origin is omitted, ORIGIN_SHOP_MENU is used, and isReOrder is false.
     */
    fun gotoBrandedBanner(
        activity: Activity,
        shopId: Long,
        bannerId: String,
        origin: String = ORIGIN_SHOP_MENU,
        isReOrder: Boolean = false
    )
}
