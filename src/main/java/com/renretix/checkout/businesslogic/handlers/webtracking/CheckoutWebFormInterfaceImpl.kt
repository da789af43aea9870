package com.renretix.checkout.businesslogic.handlers.webtracking

import android.webkit.JavascriptInterface
import com.renretix.checkout.businesslogic.tracking.MWebTrackingHandler
import com.renretix.courier.businesslogic.tracking.MWebTrackingHandler.Companion.PARAM_EVENT
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.tracking.TrackingManager

/**
 * Sends the web checkout's events as the app's own: the event named in the tracking data, with
 * the data as its properties. Data that can't be read is reported, not sent.
 */
class CheckoutWebFormInterfaceImpl(
    private val mWebTrackingHandler: MWebTrackingHandler,
    private val reportHandlerInterface: ReportHandlerInterface,
) : CheckoutWebFormInterface {

    @JavascriptInterface
    override fun logEvent(eventName: String, trackingDataJson: String) {
        try {
            val trackingDataMap = mWebTrackingHandler.getTrackingDataMap(trackingDataJson)
            trackingDataMap[PARAM_EVENT]?.let { event ->
                TrackingManager.createEvent(event.toString())
                    .addProperties(trackingDataMap)
                    .send(true)
            }
        } catch (e: Exception) {
            reportHandlerInterface.logExceptionHandler(e)
        }
    }
}
