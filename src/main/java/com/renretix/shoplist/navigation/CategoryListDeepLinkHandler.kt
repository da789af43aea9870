/*
 * Handles the shoplist categories deep link by reading the business type and hash query parameters
 * and starting the categories screen with them.
 */
package com.renretix.shoplist.navigation

import android.app.Activity
import com.renretix.commons.deeplinks.AppDeepLink
import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.commons.deeplinks.WebDeepLink
import com.renretix.shoplist.view.activities.ShopListCategoriesActivity

@NoHostDeepLink("//shoplist/categories")
@WebDeepLink("/shoplist/categories")
@AppDeepLink("/shoplist/categories")
internal class CategoryListDeepLinkHandler : SharedDeepLinkHandler() {
    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        // A missing parameter or null uri gives an empty business type, while hash stays nullable.
        val businessType = uri?.getQueryParameter(BUSINESS_TYPE).orEmpty()
        val hash = uri?.getQueryParameter(HASH)
        ShopListCategoriesActivity.start(source, businessType, hash)
    }
}
