/*
 * Opens the personal information screen for the account's personal-info deep link, which has no
 * host.
 */
package com.renretix.my_account.deeplink

import android.app.Activity
import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.my_account.info.personal.presentation.view.PersonalInformationActivity
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler

@NoHostDeepLink("//my-account/personal-info")
class PersonalInfoDeepLinkHandler : BaseDeeplinkHandler() {
    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        // The failure callback is not used here, and the screen opens on top of the source
        // activity.
        source.startActivity(PersonalInformationActivity.getIntent(source))
    }
}
