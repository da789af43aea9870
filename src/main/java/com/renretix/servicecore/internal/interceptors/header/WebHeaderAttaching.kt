package com.renretix.servicecore.internal.interceptors.header

import android.webkit.WebResourceRequest
import android.webkit.WebView
import okhttp3.Request

/**
 * Every parameter is nullable. In the implementation a null builder, request or WebView means no
 * headers are set and nothing is loaded.
 */
interface WebHeaderAttaching {
    /**
     * Adds the default headers to the [builder] request
     */
    fun attachHttpInterceptors(builder: Request.Builder?)

    /**
     * Adds the default headers to the [request] in WebView
     */
    fun attachHttpInterceptors(request: WebResourceRequest?)

    /**
     * Loads [url] in the [WebView] with the default headers plus [customHeaders]
     */
    fun attachAndLoadHttpInterceptors(
        url: String?,
        webView: WebView?,
        customHeaders: Map<String, String>?,
    )
}
