/*
 * Routes corporate employee-invite links. For a logged-in user with a selected country, the wallet
 * feature flag is checked; when it is enabled, the corporate email web view opens with the full
 * link URI. Any other user goes to the corporate authentication flow with that URI. The flag
 * result is also written to the shared current state.
 */
package com.renretix.wallet.delivery.deeplinks

import android.app.Activity
import android.content.Intent
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.models.shopping.CurrentState
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler
import com.renretix.wallet.delivery.corporate.CorporateEmailWebViewActivity
import com.renretix.wallet.infrastructure.WalletFwfFeatures

/**
 * The {secret} segment is matched by this template, but the handler passes on the whole URI
 * string, not the extracted value.
 */
@CorporateDeepLink("/employees/invite/{secret}")
class CorporateEmailDeepLinkHandler : BaseDeeplinkHandler(), PeyaKoinComponent {

    private val currentState: CurrentState = getKoin().get()
    private val fwfExecutor: FwfExecutor = getKoin().get()

    companion object {
        const val SECRET = "secret"
    }

    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        if (userIsLogged() && countryIsSelected()) {
            fwfExecutor.getFeature(
                WalletFwfFeatures.WALLET_MVP.value,
                false,
                false
            ) { result ->
                currentState.fwfWallet = result.isEnabled
                // The flag is already saved to the shared state at this point, so it reflects this
                // evaluation whether or not the screen opens.
                if (result.isEnabled) {
                    val intent = Intent(source, CorporateEmailWebViewActivity::class.java).apply {
                        // Copies the launching intent's flags onto the new intent.
                        addFlags(source.intent.flags)
                        // Stored under the SECRET key as the full URI string; no extra is added
                        // when uri is null.
                        this@CorporateEmailDeepLinkHandler.uri?.let { uri -> putExtra(SECRET, uri.toString()) }
                    }
                    source.startActivity(intent)
                } else {
                    failedEvaluation?.invoke()
                }
            }
        } else {
            // A user who is not logged in or has no country is not given failedEvaluation; the
            // link goes to the corporate authentication flow instead.
            AuthResultCorporateActivity.retrieveAuthentication(source, uri.toString())
        }
    }
}
