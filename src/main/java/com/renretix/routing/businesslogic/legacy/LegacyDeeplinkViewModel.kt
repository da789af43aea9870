/*
 * Turns an incoming launch intent or link string into one navigation event on navigationEvents,
 * which an observer then acts on. init is the entry point. It first checks for a checkout in
 * progress, then resets checkout and cart state unless an email validation is running, and then
 * passes the input to processPush or openDeeplink. processPush branches on the app's own push
 * types, or else falls back to the intent's data uri. openDeeplink reports the link to Adjust,
 * copies its tracking query parameters through saveTrackingData and posts code 9.
 */
package com.renretix.routing.businesslogic.legacy

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.adjust.sdk.Adjust
import com.renretix.commons.properties.AppProperties
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.models.Session
import com.renretix.routing.businesslogic.legacy.entities.LegacyDeeplinkIntentWrapper
import com.renretix.routing.businesslogic.legacy.events.LegacyRoutingEvent
import com.renretix.routing.businesslogic.legacy.events.LoginEvent
import com.renretix.routing.businesslogic.legacy.events.LogisticEvent
import com.renretix.routing.businesslogic.legacy.events.ReviewEvent
import com.renretix.routing.businesslogic.legacy.helpers.LegacyActivityDeeplinkSetup
import kotlin.LazyThreadSafetyMode

@Deprecated(message = "Used ONLY by Legacy deeplink handler implementation")
class LegacyDeeplinkViewModel : ViewModel(),
    PeyaKoinComponent {

    /**
     * Each dependency is fetched from Koin when it is first read and then kept.
     * LazyThreadSafetyMode.NONE does no locking on that first read.
     */
    private val checkoutStateRepository by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<CheckoutStateRepository>() }
    private val reportHandler by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<ReportHandlerInterface>() }
    private val appProperties by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<AppProperties>() }
    private val context by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<Context>() }
    private val legacyActivityDeeplinkSetup by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<LegacyActivityDeeplinkSetup>() }
    private val session by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<Session>() }

    /**
     * Observers receive one LegacyRoutingEvent per routing decision. postValue hands the value to
     * the main thread, so it can be called from any thread. If two posts land before delivery,
     * only the later one reaches observers.
     */
    val navigationEvents = MutableLiveData<LegacyRoutingEvent<*>>()

    private fun adjustAppWillOpenUrl(url: Uri) {
        // The Adjust call gets the application context rather than whatever context Koin returned.
        Adjust.appWillOpenUrl(url, context.applicationContext)
    }

    private fun gotoLauncher() {
        // Code 1 with no payload. It is the fallback for input that matches no other route.
        navigationEvents.postValue(LegacyRoutingEvent<Nothing>(1))
    }

    private fun navigateToLogistics(code: String, data: String) {
        navigationEvents.postValue(LegacyRoutingEvent(10, LogisticEvent(code, data)))
    }

    private fun navigateToOrderReview(
        pushReceived: Boolean,
        userHash: String,
        orderHash: String,
        channel: String
    ) {
        // A session without a user hash gets the login event (the review follows the login). A
        // signed-in user whose hash is the pushed userHash gets the review; another user goes to
        // the launcher.
        if (!session.hasUserHash()) {
            navigationEvents.postValue(
                LegacyRoutingEvent(
                    13,
                    LoginEvent(userHash, orderHash)
                )
            )
        } else if (session.getUserHash() != userHash) {
            gotoLauncher()
        } else {
            navigationEvents.postValue(
                LegacyRoutingEvent(
                    11,
                    ReviewEvent(pushReceived, userHash, orderHash, channel)
                )
            )
        }
    }

    private fun navigateToOrders() {
        // Code 12 with no payload, reached from Confirmation and Rejection pushes of a signed-in
        // session.
        navigationEvents.postValue(LegacyRoutingEvent<Nothing>(12))
    }

    private fun openDeeplink(uri: Uri) {
        // Adjust is notified, tracking data is saved and the cart is cleared before code 9 is
        // posted, so these side effects are done by the time an observer receives the event.
        adjustAppWillOpenUrl(uri)
        val url = uri.toString()
        saveTrackingData(url)
        // The cart is kept only while an email validation is running.
        if (!checkoutStateRepository.isDoingEmailValidation) {
            session.cart.clear()
        }
        triggerDeeplink()
    }

    private fun processPush(intentWrapper: LegacyDeeplinkIntentWrapper) {
        if (intentWrapper.isRenreTixPush) {
            if ("Review" == intentWrapper.pushType) {
                // pushReceived is isRenreTixPush, which is true in this branch, and the channel is
                // fixed to "push".
                navigateToOrderReview(
                    intentWrapper.isRenreTixPush,
                    intentWrapper.userHash,
                    intentWrapper.orderHash,
                    "push"
                )
            } else if ("Confirmation" == intentWrapper.pushType || "Rejection" == intentWrapper.pushType) {
                // Orders open only for a signed-in session (one with a user hash).
                if (session.hasUserHash()) {
                    navigateToOrders()
                } else {
                    gotoLauncher()
                }
            } else if ("Logistics" == intentWrapper.pushType) {
                // The code argument is empty, and the push's logisticUrl travels as the event
                // data.
                navigateToLogistics("", intentWrapper.logisticUrl)
            } else {
                gotoLauncher()
            }
        } else {
            // AppBoy push data is saved first, and openDeeplink then saves the link's own query.
            // For a key present in both, such as utm_source, the link's value is the one left in
            // gtmTracking.
            if (intentWrapper.isAppBoyPush && !intentWrapper.appBoyPushData.isNullOrEmpty()) {
                saveTrackingData(intentWrapper.appBoyPushData)
            }

            // openDeeplink returns Unit, never null, so the elvis branch runs only when data is
            // null.
            intentWrapper.data?.let {
                openDeeplink(it)
            } ?: gotoLauncher()
        }
    }

    // Copies the utm_* and intern_* query parameters of the link into the GTM tracking data.
    private fun saveTrackingData(data: String) {
        try {
            val gtmTracking = legacyActivityDeeplinkSetup.gtmTracking
            val uriParams = data.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (uriParams.size > 1) {
                val params = uriParams[1].split("&".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                for (nextParam in params) {
                    // For "a=b=c", last() takes "c". A piece such as "=" leaves an empty key, which
                    // matches no field.
                    val next = nextParam.split("=".toRegex())
                        .toTypedArray()
                    when (next.first()) {
                        INTERN_TERM -> gtmTracking.intern_term = next.last()
                        INTERN_CONTENT -> gtmTracking.intern_content = next.last()
                        UTM_CONTENT -> gtmTracking.utm_content = next.last()
                        UTM_ID -> gtmTracking.utm_id = next.last()
                        UTM_CAMPAIGN -> gtmTracking.utm_campaign = next.last()
                        INTERN_MEDIUM -> gtmTracking.intern_medium = next.last()
                        INTERN_SOURCE -> gtmTracking.intern_source = next.last()
                        INTERN_ID -> gtmTracking.intern_id = next.last()
                        UTM_TERM -> gtmTracking.utm_term = next.last()
                        INTERN_CAMPAIGN -> gtmTracking.intern_campaign = next.last()
                        UTM_MEDIUM -> gtmTracking.utm_medium = next.last()
                        UTM_SOURCE -> gtmTracking.utm_source = next.last()
                    }
                }
                // The object is written back only when a query part was found.
                legacyActivityDeeplinkSetup.gtmTracking = gtmTracking
            }
        } catch (e: Exception) {
            // Outside debug builds a parse failure is dropped without a report, and routing
            // carries on to its event.
            if (appProperties.isAppDebug) {
                val defaultException = Exception(
                    "${LegacyDeeplinkViewModel::class.java.simpleName} (DeepLink Fail) DeepLink: (${data}) ",
                    e
                )
                reportHandler.logExceptionHandler(defaultException)
            }
        }
    }

    private fun triggerDeeplink() {
        // Code 9 with no payload, posted only from openDeeplink.
        navigationEvents.postValue(LegacyRoutingEvent<Nothing>(9))
    }

    fun init(intent: Intent?, uri: String? = null) {
        // A selected shop outside email validation takes precedence over any intent or uri. Code 7
        // is posted with whether the cart result holds items (false when cartResult is null), and
        // init returns without touching checkout state.
        checkoutStateRepository.selectedShop?.let {
            if (!checkoutStateRepository.isDoingEmailValidation) {
                val hasItem =
                    (checkoutStateRepository.cartResult?.items ?: listOf()).isNotEmpty()
                return navigationEvents.postValue(LegacyRoutingEvent(7, hasItem))
            }
        }
        // Checkout and cart are reset before routing. During email validation both are kept, and
        // in that case a selected shop falls through to here.
        if (!checkoutStateRepository.isDoingEmailValidation) {
            checkoutStateRepository.clear()
            session.cart.clear()
        }
        // A tapped push of the app's own is routed by its type. Otherwise an explicit uri takes
        // precedence; an intent is processed only when its data string is non-empty, and otherwise
        // the launcher opens.
        if (intent != null && LegacyDeeplinkIntentWrapper(intent).isRenreTixPush) {
            processPush(LegacyDeeplinkIntentWrapper(intent))
        } else if (uri.isNullOrEmpty()) {
            intent?.data?.toString()?.let {
                if (it.isNotEmpty()) {
                    // The check above showed this intent is not the app's own push, so processPush
                    // takes its data-uri branch.
                    return processPush(LegacyDeeplinkIntentWrapper(intent))
                }
            }
            gotoLauncher()
        } else {
            val url = Uri.parse(uri)
            openDeeplink(url)
        }
    }

    companion object {
        /**
         * saveTrackingData matches these query keys exactly and case-sensitively. Each key sets
         * the gtmTracking field of the same name.
         */
        const val INTERN_TERM = "intern_term"
        const val INTERN_CONTENT = "intern_content"
        const val UTM_CONTENT = "utm_content"
        const val UTM_ID = "utm_id"
        const val UTM_CAMPAIGN = "utm_campaign"
        const val INTERN_MEDIUM = "intern_medium"
        const val INTERN_SOURCE = "intern_source"
        const val INTERN_ID = "intern_id"
        const val UTM_TERM = "utm_term"
        const val INTERN_CAMPAIGN = "intern_campaign"
        const val UTM_MEDIUM = "utm_medium"
        const val UTM_SOURCE = "utm_source"
    }
}
