package com.renretix.koin

import android.app.Activity
import android.content.Intent
import com.airbnb.deeplinkdispatch.DeepLink
import com.airbnb.deeplinkdispatch.DeepLinkEntry
import com.airbnb.deeplinkdispatch.Parser
import com.renretix.access.deeplink.MonolithDeepLinkModuleLoader
import com.renretix.routing.businesslogic.legacy.LegacyDeeplinkDelegate

/**
 * The app's deep links that open an activity of their own (the table of MonolithDeepLinkModuleLoader):
 * the link's activity is started with the link as its data, each path and query parameter as a string extra and
 * DeepLink's flags. Links of the table that name a handler rather than an activity go through the router.
 */
internal class DeeplinkLegacyImpl(
    private val parser: Parser = MonolithDeepLinkModuleLoader()
) : LegacyDeeplinkDelegate {

    private fun activityEntry(uri: String): DeepLinkEntry? =
        parser.parseUri(uri)?.takeIf {
            it.type == DeepLinkEntry.Type.CLASS && Activity::class.java.isAssignableFrom(it.activityClass)
        }

    override fun supportsUri(uri: String): Boolean = activityEntry(uri) != null

    override fun dispatchFrom(activity: Activity) {
        val data = activity.intent?.data ?: return
        val uri = data.toString()
        val entry = activityEntry(uri) ?: return
        val intent = Intent(activity, entry.activityClass).apply {
            this.data = data
            entry.getParameters(uri).forEach { (key, value) -> putExtra(key, value) }
            data.queryParameterNames.forEach { putExtra(it, data.getQueryParameter(it)) }
            putExtra(DeepLink.IS_DEEP_LINK, true)
            putExtra(DeepLink.URI, uri)
        }
        activity.startActivity(intent)
    }
}
