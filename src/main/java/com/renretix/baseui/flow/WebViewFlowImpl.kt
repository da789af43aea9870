/*
 * Opens WebViewActivity for a title and url, started from the given context, behind the
 * WebViewFlows entry.
 */
package com.renretix.baseui.flow

import android.content.Context
import com.renretix.baseui.views.WebViewActivity
import com.renretix.commons.flows.WebViewFlows

internal class WebViewFlowImpl : WebViewFlows {
    override fun goToWebViewActivity(context: Context, title: String, url: String) {
        context.startActivity(WebViewActivity.getIntent(context, title, url))
    }
}
