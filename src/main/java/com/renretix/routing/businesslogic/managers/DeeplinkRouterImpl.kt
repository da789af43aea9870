/*
 * Routes a deep link to a handler and runs it. The link is the given URL or, when that is null,
 * the launching intent's data. `inTables` may first rewrite the link's scheme into one the link
 * tables list. The first routing handler whose parser accepts the link supplies an entry, and that
 * entry's class is looked up through the Koin component as a `BaseDeeplinkHandler`. The legacy
 * handler serves links no parser accepts or whose lookup throws, and `InvalidDeepLinkHandler`
 * serves a null link. `canResolve` runs the same parser check without routing.
 */
package com.renretix.routing.businesslogic.managers

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.airbnb.deeplinkdispatch.Parser
import com.renretix.commons.flows.Flow
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.routing.businesslogic.DeeplinkRouter
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler
import com.renretix.routing.businesslogic.handlers.DeeplinkHandlerOps
import com.renretix.routing.businesslogic.handlers.InvalidDeepLinkHandler
import com.renretix.routing.businesslogic.legacy.LegacyDeeplinkHandler

class DeeplinkRouterImpl(
    private val routingHandlers: List<BaseDeeplinkHandler>,
    private val legacyDeeplinkHandler: LegacyDeeplinkHandler,
) : DeeplinkRouter, Flow {
    /**
     * With a null activity nothing happens. A null url falls back to the intent's data and marks
     * the link as coming from the intent.
     */
    override fun resolveDeeplink(activity: Activity?, url: String?, finishActivity: Boolean) {
        activity?.let { act ->
            url?.let { route(act, it, false, finishActivity) } ?: run {
                route(act, getUri(act.intent), true, finishActivity)
            }
        }
    }

    /**
     * Same as the overload above, except that a null `finishActivity` is passed on unchanged to
     * the handler.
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
        link: String?,
        isFromIntentUri: Boolean,
        finishActivityOnFinish: Boolean?,
    ) {
        // A null link stays null here, which selects `InvalidDeepLinkHandler` below.
        val deepLink = link?.let { inTables(it) }
        val requestHandler: DeeplinkHandlerOps =
            deepLink?.let {
                // List order decides priority: the first handler whose parser accepts the link
                // wins, and it parses the link a second time to get the entry.
                val handler = (routingHandlers as List<Parser>).firstOrNull { it.parseUri(deepLink) != null }
                val entry = handler?.parseUri(deepLink)
                if (entry != null) {
                    try {
                        val clazz = entry.getActivityClass()
                        // Any exception from the lookup or the cast falls back to the legacy
                        // handler rather than failing the route.
                        PeyaKoinJavaComponent.get(clazz) as BaseDeeplinkHandler
                    } catch (e: Exception) {
                        legacyDeeplinkHandler
                    }
                } else {
                    legacyDeeplinkHandler
                }.also {
                    (activity.intent).data = null
                }
            } ?: InvalidDeepLinkHandler()

        requestHandler.evaluateAndExecute(activity, deepLink = deepLink, isFromIntentUri = isFromIntentUri, finishActivityOnFinish = finishActivityOnFinish)
    }

    /**
     * The link as the link tables list it. The app builds its own links under its platform's scheme (or the
     * internal one), and the checked-in tables list those paths under their brands' schemes: a link of the app's
     * scheme that no table parses is read under the first of those schemes that one does; any other link as it is.
     */
    private fun inTables(link: String): String {
        val parsers = routingHandlers as List<Parser>
        if (parsers.any { it.parseUri(link) != null } || Uri.parse(link).scheme !in listOf(scheme, internalScheme)) return link
        return TABLE_SCHEMES.map { "$it://${link.substringAfter("://")}" }
            .firstOrNull { tableLink -> parsers.any { it.parseUri(tableLink) != null } } ?: link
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
     * A null url returns false. The legacy check gets the url as given, not its table form.
     */
    override fun canResolve(url: String?): Boolean {
        return url?.let {
            val tableUrl = inTables(url)
            val result =
                (routingHandlers as List<Parser>).firstOrNull {
                    it.parseUri(tableUrl) != null
                }?.parseUri(tableUrl)
            return if (result != null) true else legacyDeeplinkHandler.canResolveDeeplink(url)
        } ?: false
    }

    private companion object {
        /** The app schemes the checked-in DeepLinkModuleLoaders list (the manifest's splash filter gives the same). */
        val TABLE_SCHEMES = listOf(
            "renretix", "deliveryapp", "foodapp", "foodco", "homedelivery", "orders", "orderapp", "shopapp", "domicilios",
            "appetito24", "appone", "apptwo", "appa", "appb", "branda", "brandb", "homedrop", "mealsnow", "orderfast",
        )
    }
}
