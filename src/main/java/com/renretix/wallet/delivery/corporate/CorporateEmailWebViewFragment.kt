package com.renretix.wallet.delivery.corporate

import android.os.Bundle
import com.renretix.baseui.views.webview.WebViewFragment
import com.renretix.baseui.views.webview.client.CustomWebViewClient

class CorporateEmailWebViewFragment : WebViewFragment() {
    companion object {
        fun newInstance(url: String? = null, webViewClient: CustomWebViewClient): CorporateEmailWebViewFragment {
            // Every optional WebView feature is switched on here; url may be null.
            val config = ConfigBuilder(url)
                .enableNavigationWebView(true)
                .enableDeeplinkRouting(true)
                .enableFwf(true)
                .enableTracking(true)
                .enableRefreshToken(true)
                .enableLogException(true)

            return CorporateEmailWebViewFragment().also { fragment ->
                Bundle().also { args -> args.putParcelable(CONFIG, config) }.also { bundle -> fragment.arguments = bundle }
                // Only the config is parcelled into arguments, so the client is assigned on the
                // instance directly (the activity sets it again on a restored fragment).
                fragment.webViewClient = webViewClient
            }
        }

        /**
         * Argument key for the parcelled config.
         */
        private const val CONFIG = "config"
    }
}
