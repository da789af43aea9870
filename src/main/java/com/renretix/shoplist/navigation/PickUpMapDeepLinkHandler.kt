/*
 * Handles the pickup deep link. When a location is known, it asks the nav controller to open the
 * map and reports a failure through the callback. Otherwise it falls back to the shared legacy
 * deferred flow. The overridden transition makes the screen slide in from below.
 */
package com.renretix.shoplist.navigation

import android.app.Activity
import com.renretix.commons.deeplinks.AppDeepLink
import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.commons.deeplinks.WebDeepLink
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.shoplist.R
import com.renretix.shoplist.navigation.controller.ShopListNavController

@NoHostDeepLink("//pickup")
@WebDeepLink("/pickup")
@AppDeepLink("/pickup")
internal class PickUpMapDeepLinkHandler : SharedDeepLinkHandler(), PeyaKoinComponent {

    private val navigationController: ShopListNavController by lazy(mode = LazyThreadSafetyMode.NONE) { getKoin().get() }

    private fun navigate(source: Activity, failedEvaluation: (() -> Unit)?) {
        val success = navigationController.openMap(source, uri)
        // A false result from openMap is the only case that calls failedEvaluation, and a null
        // callback is simply skipped.
        if (!success) {
            failedEvaluation?.invoke()
        }
    }

    override fun animPendingTransition(activity: Activity) {
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.no_change)
    }

    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {

        if (currentCoordinate.isNonDefaultValue()) {
            navigate(source, failedEvaluation)
        } else {
            navigateUsingLegacyDeepLink(source, uri)
        }
    }
}
