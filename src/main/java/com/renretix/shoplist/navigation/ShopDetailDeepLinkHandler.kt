/*
 * Handles the shop detail deep link carrying a shopId path segment. With a known location it asks
 * the nav controller to open the shop detail for the uri; otherwise it defers through the shared
 * legacy flow.
 */
package com.renretix.shoplist.navigation

import android.app.Activity
import com.renretix.commons.deeplinks.AppDeepLink
import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.commons.deeplinks.WebDeepLink
import com.renretix.shoplist.navigation.controller.ShopListNavController

@NoHostDeepLink("//shop_detail/{shopId}")
@WebDeepLink("/shop_detail/{shopId}")
@AppDeepLink("/shop_detail/{shopId}")
internal class ShopDetailDeepLinkHandler : SharedDeepLinkHandler() {

    private val navigationController: ShopListNavController by lazy(mode = LazyThreadSafetyMode.NONE) { getKoin().get() }

    private fun navigate(source: Activity, failedEvaluation: (() -> Unit)?) {

        val success = navigationController.openShopDetail(source, uri)
        // Only a false result from openShopDetail triggers failedEvaluation, and a null callback
        // is skipped.
        if (!success) {
            failedEvaluation?.invoke()
        }
    }

    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {

        if (currentCoordinate.isNonDefaultValue()) {
            navigate(source, failedEvaluation)
        } else {
            navigateUsingLegacyDeepLink(source, uri)
        }
    }
}
