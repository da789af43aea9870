package com.renretix.baseui.views.webview.callback

/**
 * Runs script in the page of a web view; the bridges (FwfJavaWebImpl, ...) answer the page through it.
 */
interface LoadJavaScriptInterface {
    fun onLoadJavaScript(javaScript: String)
}
