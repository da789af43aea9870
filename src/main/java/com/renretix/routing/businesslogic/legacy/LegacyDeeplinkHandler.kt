/*
 * Routes old-style deeplinks by observing a view model's routing events and turning each event
 * code into a navigation call on the resolver. execute chooses the URL to use, registers an
 * observer on the source activity and then starts the view model with the activity's intent and
 * that URL. Codes with their own case go straight to a resolver screen. Any other code falls back
 * to defaultLegacyRouting, which reads the stored currentUrl and either hands the activity to the
 * delegate, when the delegate supports the URL, or opens the shop list plus a browser link.
 */
package com.renretix.routing.businesslogic.legacy

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import com.renretix.routing.businesslogic.handlers.BaseDeeplinkHandler
import com.renretix.routing.businesslogic.legacy.events.LegacyRoutingEvent
import com.renretix.routing.businesslogic.legacy.events.LoginEvent
import com.renretix.routing.businesslogic.legacy.events.LogisticEvent
import com.renretix.routing.businesslogic.legacy.events.ReviewEvent

@Deprecated("Used only for legacy deeplinks, new ones must create a concrete handler which extends from " +
    "BaseDeeplinkHandler, and the provide it using Koin DI.")
class LegacyDeeplinkHandler(
    private val legacyDeeplinkViewModel: LegacyDeeplinkViewModel,
    private val legacyDeeplinkDelegate: LegacyDeeplinkDelegate
): BaseDeeplinkHandler(true) {
    /**
     * Set on each execute call; null means the URL should be taken from the activity's intent
     * instead.
     */
    private var currentUrl: String? = null

    /**
     * Uses the uri argument when it is non-empty or when the call did not come from an intent,
     * otherwise the intent's data string; any exception along the way is sent to the failure flow.
     */
    private fun defaultLegacyRouting(source: Activity?, uri: String?, fromIntent: Boolean) {
        source?.let { activity ->
            try {
                val urlIsNotEmpty = !uri.isNullOrEmpty()
                val intentIsNotEmpty = activity.intent?.data?.let {
                    it.toString().isNotEmpty()
                } ?: false

                // With neither a URL nor intent data there is nothing to route, so the failure
                // flow runs and the method stops.
                if (!intentIsNotEmpty && !urlIsNotEmpty) {
                    failedEvaluationFun(activity)()
                    return
                }

                val validUrl = if (!fromIntent || !uri.isNullOrEmpty()) {
                    uri!!
                } else {
                    activity.intent?.data?.toString()!!
                }

                // A given URL replaces the intent data, so later reads of the activity's intent
                // see it.
                if (urlIsNotEmpty) {
                    activity.intent.data = Uri.parse(uri)
                }

                if (canResolveDeeplink(validUrl)) {
                    // Only for calls not from an intent: the intent is created if missing and
                    // given the URL if its data is empty, before dispatching.
                    if (!fromIntent) {
                        if (activity.intent == null) {
                            activity.intent = Intent()
                        }
                        if (activity.intent?.data == null || activity.intent?.data.toString().isEmpty()) {
                            activity.intent?.data = Uri.parse(uri)
                        }
                    }

                    legacyDeeplinkDelegate.dispatchFrom(activity)
                    activity.overridePendingTransition(com.renretix.routing.R.anim.fade_in_routing,
                        com.renretix.routing.R.anim.no_change_routing)
                } else {
                    // For an unsupported URL, the shop list is opened first and then the URL in a
                    // browser.
                    legacyNavigationResolver.gotoShopList(activity)
                    legacyNavigationResolver.gotoBrowserLink(activity, validUrl)
                }
            } catch (e: java.lang.Exception) {
                failedEvaluationFun(activity)()
            }
        }
    }

    private fun navigateToLegacyActivities(
        source: Activity,
        navigationEvent: LegacyRoutingEvent<*>,
        fromIntent: Boolean
    ) {
        // The event payload is cast to the type that matches its code, so a payload of another
        // type throws ClassCastException.
        when (navigationEvent.code) {
            // shop list
            1 -> {
                legacyNavigationResolver.gotoShopList(source)
            }
            // logistic
            10 -> {
                val eventData = (navigationEvent.data as LogisticEvent)
                legacyNavigationResolver.gotoLogistic(source, eventData.code,
                    eventData.data)
            }
            // order review
            11 -> {
                val eventData = (navigationEvent.data as ReviewEvent)
                legacyNavigationResolver.gotoOrderReview(
                    source,
                    eventData.pushReceived,
                    eventData.userHash,
                    eventData.orderHash,
                    eventData.channel
                )
            }
            // orders
            12 -> {
                legacyNavigationResolver.gotoOrders(source)
            }
            // login with order
            13 -> {
                val eventData = (navigationEvent.data as LoginEvent)
                legacyNavigationResolver.goToAuthenticateWithOrder(
                    source,
                    eventData.userHash,
                    eventData.orderHash
                )
            }
            else -> {
                // Codes without a case, for example 0 or 2, use the stored URL with the generic
                // routing.
                defaultLegacyRouting(source, currentUrl, fromIntent)
            }
        }
    }

    override fun gotoActivity(source: Activity, failedEvaluation: (() -> Unit)?) {
        // Empty body for legacy deeplinkHandler
    }

    /**
     * Returns a lambda instead of acting at once; when invoked it opens the shop list, finishes
     * the activity, and opens any non-empty intent data in a browser.
     */
    override fun failedEvaluationFun(activity: Activity): () -> Unit = {
        legacyNavigationResolver.gotoShopList(activity)
        activity.finish()
        activity.intent?.data?.apply {
            if (this.toString().isNotEmpty()) {
                legacyNavigationResolver.gotoBrowserLink(activity, this.toString())
            }
        }
    }

    fun canResolveDeeplink(url: String): Boolean = legacyDeeplinkDelegate.supportsUri(url)

    override fun execute(
        source: Activity?,
        failedEvaluation: (() -> Unit)?,
        uri: String?,
        fromIntent: Boolean,
        finishActivity: Boolean?
    ) {
        // Example: launched from an intent with non-empty data, currentUrl becomes null, so the
        // intent data wins; with fromIntent false, the uri argument is kept even if it is null.
        this.currentUrl = if (fromIntent && !source?.intent?.data?.toString().isNullOrEmpty()) {
            null
        } else {
            uri
        }

        // Nothing is observed unless there is an activity and either an intent or a non-empty URL;
        // the activity is cast to LifecycleOwner for observing.
        if (source != null &&
            ((source.intent != null) || !this.currentUrl.isNullOrEmpty())) {
            legacyDeeplinkViewModel.navigationEvents.observe(source as LifecycleOwner) { event: LegacyRoutingEvent<*> ->
                navigateToLegacyActivities(source, event, fromIntent)
            }
            // Runs after the observer is registered, passing the view model the intent and the
            // chosen URL.
            legacyDeeplinkViewModel.init(source.intent, this.currentUrl)
        }
    }
}
