/*
 * Handles the my-account dashboard deep link. It asks the feature-flag executor for a variation
 * and then opens either the new landing screen or the legacy account flow. Control goes from
 * gotoActivity to the getFeature callback, then to resolveMyAccountAccess, then to one of the two
 * navigation methods. Only the legacy path reads the inherited queryParams.
 */
package com.renretix.my_account.deeplink

import android.app.Activity
import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.enums.Origin
import com.renretix.models.fwf.FwfResult
import com.renretix.my_account.landing.presentation.view.LandingActivity
import com.renretix.my_account.navigation.LegacyAccountFlow
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler

@NoHostDeepLink("//my-account/dashboard")
class MyAccountDeepLinkHandler(
    private val mainAppNavigation: LegacyAccountFlow,
    private val fwfExecutor: FwfExecutor
) : BaseDeeplinkHandler() {


    private fun goToMyAccountLegacy(source: Activity) {
        // A missing parameter means false, and toBoolean is true only for "true" in any case, so
        // "1" or "yes" also mean false.
        val hasComeFromDeepLink = queryParams["pushed"]?.toBoolean() ?: false
        val shouldGoToSettings = queryParams["goToMySettings"]?.toBoolean() ?: false
        // programId is passed on unchanged and is null when absent.
        val programId = queryParams["programId"]
        val originString = queryParams["origin"] ?: ""
        // The origin must match an Origin constant name exactly, including case; an unknown or
        // empty value passes a null origin.
        val origin = Origin.values().find { it.name == originString }
        mainAppNavigation.goToLegacyMyAccount(
            source,
            hasComeFromDeepLink = hasComeFromDeepLink,
            shouldGoToSettings = shouldGoToSettings,
            programId = programId,
            groupsOrigin = origin
        )
    }

    private fun goToNewMyAccount(source: Activity) {
        source.startActivity(LandingActivity.getIntent(source))
    }

    private fun resolveMyAccountAccess(fwfResult: FwfResult, source: Activity) {
        // Only the exact variation "refactor" opens the new screen, and any other value goes to
        // the legacy flow.
        if (fwfResult.variation == REFACTOR_VARIATION) {
            goToNewMyAccount(source)
        } else {
            goToMyAccountLegacy(source)
        }
    }

    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        // Navigation runs inside the callback, so the source activity is used whenever getFeature
        // delivers its result.
        fwfExecutor.getFeature(MY_ACCOUNT_FLAG, false, true) { fwfResult ->
            resolveMyAccountAccess(fwfResult, source)
        }
    }

    companion object {
        private const val MY_ACCOUNT_FLAG = "ab-and-my-account-version"
        private const val REFACTOR_VARIATION = "refactor"
    }

}
