/*
 * Opens the wallet movements screen for /wallet/home links in app, hostless and web form. This
 * happens only for a logged-in user with a selected country and the wallet feature flag enabled.
 * In every other case failedEvaluation is invoked if it is given. The flag result is stored on the
 * shared current state before the branch.
 */
package com.renretix.wallet.delivery.deeplinks

import android.app.Activity
import android.content.Intent
import com.renretix.commons.deeplinks.AppDeepLink
import com.renretix.commons.deeplinks.NoHostDeepLink
import com.renretix.commons.deeplinks.WebDeepLink
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.models.shopping.CurrentState
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler
import com.renretix.wallet.delivery.movements.MovementsActivity
import com.renretix.wallet.infrastructure.WalletFwfFeatures

@AppDeepLink("/wallet/home")
@NoHostDeepLink("//wallet/home")
@WebDeepLink("/wallet/home")
class WalletHomeDeepLinkHandler : BaseDeeplinkHandler(), PeyaKoinComponent {

    companion object {
        /**
         * Key under which the launching intent's whole extras bundle is nested for
         * MovementsActivity.
         */
        const val BUNDLE_EXTRA = "bundle_extra"
    }

    private val currentState: CurrentState = getKoin().get()
    private val fwfExecutor: FwfExecutor = getKoin().get()

    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        // Unlike the corporate handler, a user without login or country gets the caller's
        // fallback, not an authentication flow.
        if (userIsLogged() && countryIsSelected()) {
            fwfExecutor.getFeature(
                WalletFwfFeatures.WALLET_MVP.value,
                false,
                false
            ) { result ->
                currentState.fwfWallet = result.isEnabled
                if (result.isEnabled) {
                    val intent = Intent(source, MovementsActivity::class.java).apply {
                        // Copies the launching intent's flags onto the new intent.
                        addFlags(source.intent.flags)
                        // Extras are nested as one bundle rather than merged, so the receiver must
                        // read them from BUNDLE_EXTRA; null extras are stored as null.
                        putExtra(BUNDLE_EXTRA, source.intent.extras)
                    }

                    source.startActivity(intent)
                } else {
                    failedEvaluation?.invoke()
                }
            }
        } else {
            failedEvaluation?.invoke()
        }
    }
}
