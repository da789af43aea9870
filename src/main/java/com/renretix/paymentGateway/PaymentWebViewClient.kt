/*
 * Runs a payment page in the given WebView and turns the URLs it reaches into navigation events.
 * The constructor sets up the WebView, installs an anonymous client and loads the page. The
 * client's page callbacks then match each URL against the success, cancel and WebPay callback
 * patterns and post a PaymentGatewayNavigationEvent to the shared navigation LiveData. WebPay
 * methods (plain or one-click) change the user agent instead of the URL and report a different
 * result code.
 */
package com.renretix.paymentGateway

import android.app.Activity
import android.graphics.Bitmap
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.views.webview.client.CustomWebViewClient
import com.renretix.command.PaymentGatewayNavigationEvent
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.servicecore.internal.interceptors.header.WebHeaderAttaching

class PaymentWebViewClient(
    private var paymentMethod: PaymentMethod,
    private var webPaySessionUrl: String,
    private var url: String,
    private var urlOk: String,
    userHash: String,
    webView: WebView,
    val navigation: MutableLiveData<NavigationEvent<*>>,
    webviewAttaching: WebHeaderAttaching
) {

    var WEBPAY_INVOICE_URL_CALLBACK = "initWebpayCallback"
    var WEBPAY_INVOICE_CANCELED_URL_CALLBACK = "invoiceWebpayCallback?canceled=true"
    var WEBPAY_INVOICE_FINISHED_CALLBACK = "invoiceWebpayCallback?c=.cl#webpay"
    var WEBPAY_USER_AGENT_NO_IFRAME = " NoIframe"

    /**
     * Order matters here: webPaySetup must run before the load, because for non-WebPay methods it
     * appends the user hash to url, and the load reads that updated property.
     */
    init {
        with(webView) {
            settings.builtInZoomControls = true
            webViewClient = createWebViewClient()
            settings.builtInZoomControls = false
            settings.javaScriptEnabled = true

            webPaySetup(userHash = userHash, webView = webView)
            // Loads the url as updated by webPaySetup
            webviewAttaching.attachAndLoadHttpInterceptors(this@PaymentWebViewClient.url, webView, null)
        }
    }

    companion object {
        const val REDIRECT_PAGE_COUNT = 3
        const val CANCEL = "cancel"
    }

    private fun createWebViewClient() = object : CustomWebViewClient() {
        var redirectPageCount = 0
        override fun onPageFinished(view: WebView, url: String) {
            redirectPageCount += 1
            when {
                // Only non-WebPay methods are matched against urlOk, and loading is stopped before
                // the result is worked out from the URL.
                !isWebPay() && url.contains(urlOk) -> {
                    view.stopLoading()
                    genericWebViewResult(url)
                }
                url.contains(WEBPAY_INVOICE_URL_CALLBACK) -> goBackSuccessfully("")
            }
        }

        // Cancel and finish callbacks are caught when the page starts, before it has loaded, and
        // both report through goBack, the non-success event that carries the URL.
        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            if (url != null) {
                when {
                    url.contains(WEBPAY_INVOICE_CANCELED_URL_CALLBACK) ||
                        url.contains(WEBPAY_INVOICE_FINISHED_CALLBACK) -> {
                        goBack(url)
                    }
                }
            }
        }
    }

    private fun genericWebViewResult(url: String) {
        when {
            // The Edenred check comes first, so an Edenred URL that also contains "cancel" still
            // counts as success; any other URL with "cancel" is reported as not successful, and
            // everything else succeeds.
            paymentMethod.isEdenredType() && url.contains("#edenred") -> goBackSuccessfully("")
            url.contains(CANCEL) -> goBack(url)
            else -> goBackSuccessfully("")
        }
    }

    private fun getResult(): Int = if (isWebPay()) {
        105
    } else {
        Activity.RESULT_OK
    }

    /**
     * Posts the event with the false flag and the URL; assigning LiveData.value must happen on the
     * main thread, which is where WebView client callbacks run.
     */
    private fun goBack(url: String) {
        navigation.value =
            NavigationEvent(
                1,
                PaymentGatewayNavigationEvent(false, getResult(), url)
            )
    }

    private fun goBackSuccessfully(url: String) {
        navigation.value =
            NavigationEvent(
                2,
                PaymentGatewayNavigationEvent(true, getResult(), url)
            )
    }

    private fun isWebPay() = paymentMethod.isWebPay() || paymentMethod.isWebPayOneClick()

    /**
     * WebPay methods append " NoIframe" to the existing user agent; all other methods get the user
     * hash appended directly to the end of the URL.
     */
    private fun webPaySetup(userHash: String, webView: WebView) {
        if (isWebPay()) {
            webView.settings.userAgentString = webView.settings.userAgentString + WEBPAY_USER_AGENT_NO_IFRAME
        } else {
            url += userHash
        }
    }
}
