package com.renretix.routing.businesslogic.managers

import android.app.Activity
import android.content.Intent

import com.airbnb.deeplinkdispatch.Parser
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.routing.businesslogic.DeeplinkRouter
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler
import com.renretix.routing.businesslogic.handlers.DeeplinkHandlerOps
import com.renretix.routing.businesslogic.handlers.InvalidDeepLinkHandler
import com.renretix.routing.businesslogic.legacy.LegacyDeeplinkHandler

class DeeplinkRouterImpl(
    private val routingHandlers: List<BaseDeeplinkHandler>,
    private val legacyDeeplinkHandler: LegacyDeeplinkHandler,
) : DeeplinkRouter {
    /**
     * A null activity does nothing. A null url falls back to the activity's intent data, which is
     * routed with isFromIntentUri = true.
     */
    override fun resolveDeeplink(activity: Activity?, url: String?, finishActivity: Boolean) {
        activity?.let { act ->
            url?.let { route(act, it, false, finishActivity) } ?: run {
                route(act, getUri(act.intent), true, finishActivity)
            }
        }
    }

    /**
     * Same routing as the Boolean overload, but a null finishActivity is passed through to the
     * handler unchanged.
     */
    override fun resolveDeeplink(activity: Activity?, url: String?, finishActivity: Boolean?) {
        activity?.let { act ->
            url?.let { route(act, it, false, finishActivity) } ?: run {
                route(act, getUri(act.intent), true, finishActivity)
            }
        }
    }

    private fun route(
        activity: Activity,
        deepLink: String?,
        isFromIntentUri: Boolean,
        finishActivityOnFinish: Boolean?,
    ) {
        val requestHandler: DeeplinkHandlerOps =
            deepLink?.let {
                // The first handler that parses the link wins, so list order sets priority. The
                // winner parses the link a second time to get its entry.
                val handler = (routingHandlers as List<Parser>).firstOrNull { it.parseUri(deepLink) != null }
                val entry = handler?.parseUri(deepLink)
                if (entry != null) {
                    try {
                        // The entry's activity class is used as the Koin key for the handler. Any
                        // failure in lookup or cast falls back to the legacy handler.
                        val clazz = entry.getActivityClass()
                        PeyaKoinJavaComponent.get(clazz) as BaseDeeplinkHandler
                    } catch (e: Exception) {
                        legacyDeeplinkHandler
                    }
                } else {
                    // After a handler is chosen, the intent data is cleared. A later call without
                    // a url then reads null and cannot route the same link again.
                    legacyDeeplinkHandler
                }.also {
                    (activity.intent).data = null
                }
            } ?: InvalidDeepLinkHandler()

        requestHandler.evaluateAndExecute(activity, deepLink = deepLink, isFromIntentUri = isFromIntentUri, finishActivityOnFinish = finishActivityOnFinish)
    }

    private fun getUri(intent: Intent?): String? = intent?.data?.toString()

    @Suppress("unused")
    private fun extractFlags(intent: Intent?): IntArray {
        val flags = intent?.flags
        return if (flags == null) {
            intArrayOf()
        } else {
            intArrayOf(flags)
        }
    }

    /**
     * A null url returns false. Otherwise a parser match wins, and the legacy handler is asked
     * only when no parser accepts the url.
     */
    override fun canResolve(url: String?): Boolean {
        return url?.let {
            val result =
                (routingHandlers as List<Parser>).firstOrNull {
                    it.parseUri(url) != null
                }?.parseUri(url)
            return if (result != null) true else legacyDeeplinkHandler.canResolveDeeplink(url)
        } ?: false
    }
}
