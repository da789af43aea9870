package com.renretix.feedback.view.webviews.client

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.renretix.di.core.PeyaKoinComponent
import com.renretix.servicecore.internal.interceptors.header.WebHeaderAttaching

import org.koin.core.Koin

/**
 * Base web view client for feedback web views. It attaches the app's HTTP interceptors to every request
 * and sets the Peya-App-Origin request header from the value returned by [addCustomHeaders].
 *
 * Subclasses may override [addCustomHeaders] to provide that header value.
 */
open class FeedbackWebViewClient : WebViewClient(), PeyaKoinComponent {
    /**
     * Resolved once when the client is built, so a WebHeaderAttaching binding must exist in Koin
     * before any instance is created.
     */
    private val webviewAttaching = getKoin().get<WebHeaderAttaching>()

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        webviewAttaching.attachHttpInterceptors(request)
        // Written after the interceptors run, with the value looked up under the same key in the
        // subclass's map.
        request?.requestHeaders?.put(PEYA_APP_ORIGIN, addCustomHeaders()[PEYA_APP_ORIGIN])
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * The default empty map supplies no value for the header.
     */
    open fun addCustomHeaders(): Map<String, String> = emptyMap()
    companion object {
        private const val PEYA_APP_ORIGIN = "Peya-App-Origin"
    }
}
