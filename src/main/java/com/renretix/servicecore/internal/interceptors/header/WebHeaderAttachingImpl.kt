/*
 * Applies the headers from ParamsHeaderInterceptor to OkHttp builders, WebView resource requests
 * and WebView URL loads. Each method reads map again, so random ids are regenerated per call. A
 * null target makes the call do nothing.
 */
package com.renretix.servicecore.internal.interceptors.header

import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.renretix.di.core.PeyaKoinComponent
import okhttp3.Request

class WebHeaderAttachingImpl(
    private val paramsHeaderInterceptor: ParamsHeaderInterceptor,
) : WebHeaderAttaching, PeyaKoinComponent {

    override fun attachHttpInterceptors(builder: Request.Builder?) {
        val customHeaders: Map<String, String> = paramsHeaderInterceptor.map
        for ((key, value) in customHeaders) {
            // OkHttp's header() replaces any existing value under the same name.
            builder?.header(key, value)
        }
    }

    override fun attachHttpInterceptors(request: WebResourceRequest?) {
        val customHeaders: Map<String, String> = paramsHeaderInterceptor.map
        for ((key, value) in customHeaders) {
            request?.requestHeaders?.set(key, value)
        }
    }

    override fun attachAndLoadHttpInterceptors(
        url: String?,
        webView: WebView?,
        customHeaders: Map<String, String>?,
    ) {
        val headers = paramsHeaderInterceptor.map.toMutableMap()
        // Entries in customHeaders override defaults with the same key; for example, an "Origin"
        // entry replaces the default Origin.
        customHeaders?.forEach {
            headers[it.key] = it.value
        }
        if (webView != null) {
            webView.loadUrl(url, headers)
        }
    }
}
