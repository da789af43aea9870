package com.renretix.handlers.gtmtracking

import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Events

/**
 * Sends tracking events for Google Tag Manager (GTM).
 */
public open class GtmPusher
/**
 * Default constructor.
 */
{
    private val TAG = "GTM2 DH"
    private val TAG_PUSH = "GTM2 DH PUSH"
    private val SUCCESS_FORMAT = "Success [ %s ]"
    private val SUCCESS_PARAMS_FORMAT = "[RepeatOrderEvent] %s [Params] %s"
    private val ERROR_FORMAT = "Error [ %s ]"
    private val PUSH_DATA = "Only data"
    private val CRASH_NOTIFICATION_TITLE = "GTM crash!"

    /**
     * Reports an exception raised while generating a GTM event.
     *
     * @param ex The exception to report.
     * @param eventName The event being generated.
     */
    protected fun logException(ex: Exception, eventName: Events) {
        // Only the event's value string is passed along with the exception.
        TrackingManager.logException(ex, eventName.value)
    }

    /**
     * For events that only have data for push on the data layer.
     *
     * @param data The data for push.
     * @param event The event.
     */
    public fun pushData(data: Map<String, Any?>, event: Events) {
        // The event name is event.value and every map entry becomes a property; an empty map sends
        // the bare event.
        TrackingManager.createEvent(event.value).addProperties(data).send()
    }
}
