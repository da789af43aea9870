package com.renretix.command

import android.app.Activity
import com.renretix.loyalties.activities.MyAccountActivity
import com.renretix.models.enums.Origin
import com.renretix.my_account.navigation.LegacyAccountFlow

/**
 * The account as the main app opens it: through the my-account deep link (which picks the new or
 * the legacy screen), and the legacy MyAccountActivity when the link chooses it.
 */
class MainAppLegacyAccountFlows(
    private val myAccountDeepLinkLauncher: MyAccountDeepLinkLauncher
) : LegacyAccountFlow {

    override fun goToMyAccount(
        activity: Activity,
        isFromCart: Boolean,
        stayInOrders: Boolean?,
        openAccount: String?,
        origin: Origin?
    ) = myAccountDeepLinkLauncher.goToMyAccount(activity, isFromCart, stayInOrders, openAccount, origin)

    override fun goToLegacyMyAccount(
        source: Activity,
        hasComeFromDeepLink: Boolean,
        shouldGoToSettings: Boolean,
        programId: String?,
        groupsOrigin: Origin?
    ) {
        source.startActivity(
            MyAccountActivity.getIntent(source, hasComeFromDeepLink, programId, groupsOrigin, shouldGoToSettings)
        )
    }
}
