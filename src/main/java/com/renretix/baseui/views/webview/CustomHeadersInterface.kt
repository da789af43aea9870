package com.renretix.baseui.views.webview

/**
 * Gives WebViewFragment the extra HTTP headers sent with the page it loads.
 */
interface CustomHeadersInterface {
    fun getHeaders(): Map<String, String>
}
