package com.renretix.wallet_npo.bills.deeplinks

import android.app.Activity
import com.renretix.commons.flows.WebViewFlows
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.commons.deeplinks.WebDeepLink
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler
import com.renretix.R
import java.util.Locale

/**
 * The bills payment home (paying services with the wallet), a web page of the user's country;
 * it needs a logged-in user and a selected country.
 */
@WebDeepLink("/bills/home")
class BillDeepLinkHandler : BaseDeeplinkHandler(), PeyaKoinComponent {

    private val webViewFlows: WebViewFlows = getKoin().get()

    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        val country = sessionProperties.getCountryCode()
        if (userIsLogged() && country != null) {
            webViewFlows.goToWebViewActivity(
                source,
                source.getString(R.string.pay_services),
                "$BILLS_HOST/${country.lowercase(Locale.ROOT)}/home"
            )
        } else {
            failedEvaluation?.invoke()
        }
    }

    companion object {
        private const val BILLS_HOST = "https://bills.delivery.example"
    }
}
