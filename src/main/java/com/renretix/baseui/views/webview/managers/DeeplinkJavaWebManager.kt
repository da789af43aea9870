package com.renretix.baseui.views.webview.managers

import android.app.Activity
import android.content.Intent
import android.net.Uri

private const val HTTP = "http"
private const val HTTPS = "https"

/**
 * Decides which links of a web page the app handles itself (CustomWebViewClient): links of the
 * page's own host stay in the web view, and links of other schemes (the app's deeplinks, tel:,
 * mailto:, ...) open the activity that handles them. Web links of other hosts are left to the web view.
 */
class DeeplinkJavaWebManager(url: String?, private val activity: Activity?) {

    private val host: String? = url?.let { Uri.parse(it).host }

    fun isAccepted(url: String?): Boolean {
        val uri = url?.let { Uri.parse(it) } ?: return false
        return !isWeb(uri) || (host != null && host.equals(uri.host, ignoreCase = true))
    }

    fun canResolve(url: String?): Boolean {
        val uri = url?.let { Uri.parse(it) } ?: return false
        val packageManager = activity?.packageManager ?: return false
        return !isWeb(uri) && Intent(Intent.ACTION_VIEW, uri).resolveActivity(packageManager) != null
    }

    fun resolveDeeplink(url: String?) {
        val uri = url?.let { Uri.parse(it) } ?: return
        activity?.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    private fun isWeb(uri: Uri): Boolean = uri.scheme.equals(HTTP, true) || uri.scheme.equals(HTTPS, true)
}
