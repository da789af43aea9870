/*
 * Handles the online-help deep link in its no-host, app and web forms. It reads an optional
 * orderId query parameter, then opens the help chat through the navigation command, passing true
 * when a user hash is stored and false otherwise.
 */
package com.renretix.helpcenter.businesslogic.deeplinks

import android.app.Activity
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.commons.deeplinks.AppDeepLink
import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.commons.deeplinks.WebDeepLink
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler
import com.renretix.servicecore.internal.localstorage.Preferences

@NoHostDeepLink("//onlinehelp")
@AppDeepLink("/onlinehelp")
@WebDeepLink("/onlinehelp")
class HelpCenterDeeplinkHandler(
    private val preferences: Preferences,
    private val navigationUtils: NavigationCommandI
) : BaseDeeplinkHandler() {

    /**
     * Lives on the handler across calls and starts at 0, so a later link without orderId reuses
     * the last parsed value.
     */
    private var orderId: Long = 0

    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        // Empty or missing orderId leaves orderId unchanged. A value that is no number, or out of
        // range, gives 0.
        if (!this.queryParams["orderId"].isNullOrEmpty()) {
            orderId = this.queryParams["orderId"]?.toLongOrNull() ?: 0L
        }
        // A null hash becomes empty, so null and empty both take the false branch.
        val userHash: String = preferences.getUserHash().orEmpty()
        if (userHash.isNotEmpty()) {
            navigationUtils.gotoHelpChat(source, orderId, true)
        } else {
            navigationUtils.gotoHelpChat(source, orderId, false)
        }
    }
}
