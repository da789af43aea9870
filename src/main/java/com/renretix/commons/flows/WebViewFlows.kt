package com.renretix.commons.flows

import android.content.Context

/**
 * Opens a URL in the app's web view screen under the given title.
 */
interface WebViewFlows {
    fun goToWebViewActivity(context: Context, title: String, url: String)
}
