/*
 * Handles notification_center deep links in the app, host-less and web forms declared by the
 * annotations, by opening NotificationCenterActivity from the source activity.
 */
package com.renretix.notification_center.deeplink

import android.app.Activity
import android.content.Intent
import com.renretix.commons.deeplinks.AppDeepLink
import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.commons.deeplinks.WebDeepLink
import com.renretix.notification_center.widget.NotificationCenterActivity
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler

@AppDeepLink(value = ["/notification_center"])
@NoHostDeepLink(value = ["//notification_center"])
@WebDeepLink(value = ["/notification_center"])
class NotificationsDeepLinkHandler : BaseDeeplinkHandler() {

    override fun gotoActivity(
        source: Activity,
        failedEvaluation: (() -> Unit)?
    ) {
        // failedEvaluation is never invoked, so the screen always opens.
        val intent = Intent(source, NotificationCenterActivity::class.java)
        source.startActivity(intent)
    }
}
