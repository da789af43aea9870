/*
 * Handles the root, restaurant, city and verticals links. It writes the link into the session's
 * deep link, then lets LegacyHomeStateHandler open the matching home state. The type it sets
 * depends on whether any refine filter was parsed from the query. When resolution fails, the
 * LauncherActivity is started and the session deep link is cleared.
 */
package com.renretix.deeplinks.activities

import android.app.Activity
import com.renretix.commons.deeplinks.AppDeepLink
import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.commons.deeplinks.WebDeepLink
import com.renretix.deeplinks.helpers.HelperMethods
import com.renretix.di.core.inject
import com.renretix.homerefactor.LegacyHomeStateHandler
import com.renretix.models.enums.OpenOrigin
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.deeplinks.DeepLinkType
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler
import com.renretix.shoplist.ui.activity.LauncherActivity

@AppDeepLink("", "/restaurantes", "/restaurantes/{cityName}", "/verticals")
@NoHostDeepLink("//restaurantes", "//restaurantes/{cityName}", "//verticals")
@WebDeepLink("", "/restaurantes", "/restaurantes/{cityName}", "/verticals")
class RestaurantNewBasicSearchDeeplinkerActivity : BaseDeeplinkHandler() {

    internal var helperMethods: HelperMethods = HelperMethods()
    private val legacyHomeStateHandler: LegacyHomeStateHandler by inject()
    private val session: Session by inject()
    private val locationDataRepository: LocationDataRepository by inject()

    private fun error(context: Activity) {
        context.startActivity(LauncherActivity.getIntent(context, OpenOrigin.DEEPLINK))
        // The session deep link filled in by gotoActivity is cleared only after the launcher has
        // been started.
        session.deepLink.clear()
    }

    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        // A null URI skips the session update, yet resolveDeeplink still runs on whatever deep
        // link the session already holds.
        uri?.run {
            session.deepLink.completeUrl = toString()
            helperMethods.setRefineFilterOptions(session.deepLink, queryParams)
            // With no channel, no payment method and no sort option, the link is a basic result
            // list; any one of them, such as a single channel, makes it a filter result.
            session.deepLink.type = if (session.deepLink.channels.isEmpty() && session.deepLink.paymentMethods.isEmpty() && session.deepLink.sortingOption == null) {
                DeepLinkType.DEEPLINK_BASIC_RESULTS
            } else {
                DeepLinkType.DEEPLINK_FILTER_RESULTS
            }
        }

        // A false result from resolveDeeplink sends the user to the launcher instead.
        if (!legacyHomeStateHandler.resolveDeeplink(source)) {
            error(source)
        }
    }

    // Initialization is needed unless a location point with a known area is stored
    override fun preinitialize(): Boolean {
        // For example, a stored point in area 12 returns false, while area 0, no area, or no
        // stored point at all returns true.
        return if (locationDataRepository.hasPoint()) {
            val areaId: Int? = locationDataRepository.getAreaId()
            (areaId == null || areaId == 0)
        } else {
            true
        }
    }
}
