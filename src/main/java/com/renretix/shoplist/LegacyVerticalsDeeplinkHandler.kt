/*
 * Resolves a shop-list deep link to a vertical and navigates there. evaluateAndExecute forwards to
 * the base handler but ignores the caller's finishActivity value. gotoActivity reads the "bt"
 * query parameter and asks InitialDataManager for the matching vertical. It then either opens that
 * vertical with the launcher-logo origin or runs the failure callback.
 */
package com.renretix.shoplist

import android.app.Activity
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.commons.deeplinks.AppDeepLink
import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.commons.deeplinks.WebDeepLink
import com.renretix.di.core.inject
import com.renretix.models.enums.OpenOrigin
import com.renretix.models.extensions.notNull
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler
import com.renretix.shoplist.ui.presenter.managers.InitialDataManager
import kotlin.LazyThreadSafetyMode

/**
 * A deeplink handler to handle legacy shop list verticals deeplinks, selecting the vertical by the
 * [BUSINESS_TYPE] query parameter.
 */
@AppDeepLink("/shoplist")
@NoHostDeepLink("//shoplist")
@WebDeepLink("/shoplist")
class LegacyVerticalsDeeplinkHandler : BaseDeeplinkHandler() {

    /**
     * Both dependencies are resolved lazily with no synchronization (LazyThreadSafetyMode.NONE),
     * so their first access must happen on a single thread.
     */
    private val navigationCommandI: NavigationCommandI by inject(mode = LazyThreadSafetyMode.NONE)
    private val initialDataManager: InitialDataManager by inject(mode = LazyThreadSafetyMode.NONE)

    override fun evaluateAndExecute(
        source: Activity?,
        failedEvaluation: (() -> (Unit))?,
        uri: String?,
        fromIntent: Boolean,
        finishActivity: Boolean?,
    ) {
        // Whatever finishActivity the caller passed, false is always forwarded in its place.
        super.evaluateAndExecute(source, failedEvaluation, uri, fromIntent, false)
    }

    public override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        // If queryParams is null, businessTypeId is null and the lookup receives null.
        val businessTypeId = queryParams?.get(BUSINESS_TYPE)
        val vertical: Vertical? = initialDataManager.getVertical(businessTypeId)

        // A missing parameter or an unmatched id leaves vertical null and takes the failure
        // branch.
        if (vertical.notNull()) {
            navigationCommandI.gotoVertical(source, vertical, OpenOrigin.LAUNCHER_VERTICAL_LOGO)
        } else {
            // When failedEvaluation is null, a failed lookup ends with no navigation and no
            // callback.
            failedEvaluation?.invoke()
        }
    }

    companion object {
        /**
         * Deep link param "bt" = businessType
         */
        const val BUSINESS_TYPE = "bt"
    }
}
