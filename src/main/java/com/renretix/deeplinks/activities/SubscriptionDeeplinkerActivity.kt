/*
 * Sends a subscription deep link to the account screen when a user hash is stored, passing the
 * optional "program" extra and keeping the deep link in the session. Otherwise it shows a toast
 * saying no session has started and opens the shop list.
 */
package com.renretix.deeplinks.activities

import android.os.Bundle
import android.widget.Toast
import com.renretix.R
import com.renretix.commons.deeplinks.AppDeepLink
import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.commons.deeplinks.WebDeepLink
import com.renretix.models.enums.Origin
import com.renretix.utils.Preferences

@AppDeepLink("/subscriptions")
@NoHostDeepLink("//subscriptions")
@WebDeepLink("/subscriptions")
class SubscriptionDeeplinkerActivity : DeepLinkBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val programId = intent.extras?.getString("program")

        // A null hash and an empty hash both count as no session.
        if (!Preferences.userHash.isNullOrEmpty() ) {
            session.deepLink = deeplink
            navigationUtils.gotoAccount(this, true, programId, Origin.SUBSCRIPTION_DEEPLINK)
        } else {
            Toast.makeText(this, R.string.deeplink_session_not_started, Toast.LENGTH_LONG).show()
            navigationUtils.gotoShopList(this)
        }
    }
}
