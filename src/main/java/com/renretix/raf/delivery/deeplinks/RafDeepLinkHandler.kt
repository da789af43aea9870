package com.renretix.raf.delivery.deeplinks

import android.app.Activity
import android.content.Intent
import com.renretix.commons.deeplinks.AppDeepLink
import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.commons.deeplinks.WebDeepLink
import com.renretix.raf.delivery.referafriend.ReferAFriendActivity
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler

/**
 * Every "/raf" link of RafDeepLinkModuleLoader lands here: opens the refer-a-friend screen.
 */
@AppDeepLink("/raf")
@NoHostDeepLink("//raf")
@WebDeepLink("/raf")
class RafDeepLinkHandler : BaseDeeplinkHandler() {

    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        // The referral code belongs to a user, so only a logged-in user gets the screen.
        if (userIsLogged()) {
            source.startActivity(Intent(source, ReferAFriendActivity::class.java))
        } else {
            failedEvaluation?.invoke()
        }
    }
}
