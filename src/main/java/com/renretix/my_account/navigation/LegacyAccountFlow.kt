package com.renretix.my_account.navigation

import android.app.Activity
import com.renretix.models.enums.Origin

/**
 * The main app's own account screens, which this module opens when the new one is not on.
 */
interface LegacyAccountFlow {
    fun goToMyAccount(
        activity: Activity,
        isFromCart: Boolean,
        stayInOrders: Boolean?,
        openAccount: String?,
        origin: Origin?
    )

    fun goToLegacyMyAccount(
        source: Activity,
        hasComeFromDeepLink: Boolean,
        shouldGoToSettings: Boolean,
        programId: String?,
        groupsOrigin: Origin?
    )
}
