/*
 * Opens the newsfeed for any matching link, whatever its path or query, and ignores the failure
 * callback.
 */
package com.renretix.deeplinks.activities

import android.app.Activity
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.commons.deeplinks.AppDeepLink
import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.commons.deeplinks.WebDeepLink
import com.renretix.di.core.inject
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler

@AppDeepLink("/newsfeed")
@NoHostDeepLink("//newsfeed")
@WebDeepLink("/newsfeed")
class NewsfeedDeeplinkHandler : BaseDeeplinkHandler() {

    private val navigationUtils: NavigationCommandI by inject()

    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        // No session state is written here, so nothing from the link itself reaches the newsfeed
        // screen.
        navigationUtils.gotoNewsfeed(source, true)
    }
}
