/*
 * Routes food deep links by their last path segment. A bare food link marks the session's deep
 * link as a food link and opens the shop list. A category link instead writes the full URL, its
 * query filters, the category and a category-food type into the shared session deep link, then
 * opens the default vertical from InitialDataManager with a deep-link origin.
 */
package com.renretix.deeplinks.activities

import android.app.Activity
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.commons.deeplinks.AppDeepLink
import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.commons.deeplinks.WebDeepLink
import com.renretix.deeplinks.helpers.HelperMethods
import com.renretix.di.core.inject
import com.renretix.models.enums.OpenOrigin
import com.renretix.models.models.Session
import com.renretix.models.models.deeplinks.DeepLinkType
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler
import com.renretix.shoplist.ui.presenter.managers.InitialDataManager

@AppDeepLink("/comidas", "/comidas/{categoria}")
@NoHostDeepLink("//comidas", "//comidas/{categoria}")
@WebDeepLink("/comidas", "/comidas/{categoria}")
class FoodDeeplinkerHandler : BaseDeeplinkHandler() {

    private val session: Session by inject()
    private val navigationUtils: NavigationCommandI by inject()
    private val initialDataManager: InitialDataManager by inject()

    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        val helperMethods = HelperMethods()
        val uri = this.uri
        // With no URI nothing is stored or opened, and failedEvaluation is not called.
        uri?.run {
            val lastString = lastPathSegment
            // Only the exact segment "comidas" takes the plain branch; for "/comidas/pizza" the
            // last segment is "pizza", so the category branch runs instead.
            if (lastString == "comidas") {
                session.deepLink.type = DeepLinkType.DEEPLINK_FOOD
                navigationUtils.gotoShopList(source)
            } else {
                session.deepLink.completeUrl = toString()
                helperMethods.setRefineFilterOptions(session.deepLink, queryParams)
                // The category is the link's last segment ({categoria}); it is shown in the food
                // vertical, the country's default one.
                session.deepLink.foodCategory = lastString
                session.deepLink.type = DeepLinkType.DEEPLINK_CATEGORY_FOOD
                navigationUtils.gotoVertical(source, initialDataManager.defaultVertical, OpenOrigin.DEEPLINK)
            }
        }
    }
}
