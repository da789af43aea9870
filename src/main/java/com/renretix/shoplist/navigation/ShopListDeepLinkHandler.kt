/*
 * Starts the shop list screen from a shop_list link, or reports that the link could not be
 * evaluated.
 */
package com.renretix.shoplist.navigation

import android.app.Activity
import com.renretix.commons.deeplinks.AppDeepLink
import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.commons.deeplinks.WebDeepLink
import com.renretix.shoplist.view.activities.ShopListActivity

/** shop_list?bt=..&categories=..&commandId=..: the component shop list of a business type. */
@NoHostDeepLink("//shop_list")
@WebDeepLink("/shop_list")
@AppDeepLink("/shop_list")
internal class ShopListDeepLinkHandler : SharedDeepLinkHandler() {
    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        val businessType = uri?.getQueryParameter(BUSINESS_TYPE)
        // A missing or blank business type starts nothing and calls failedEvaluation, if one was
        // given.
        if (businessType.isNullOrBlank()) {
            failedEvaluation?.invoke()
            return
        }
        // A category that is not a number, e.g. categories=abc, becomes null instead of failing.
        val categoryId = uri?.getQueryParameter(CATEGORY)?.toLongOrNull()
        val commandId = uri?.getQueryParameter(COMMAND_ID)
        ShopListActivity.start(source, businessType, categoryId, commandId)
    }
}
