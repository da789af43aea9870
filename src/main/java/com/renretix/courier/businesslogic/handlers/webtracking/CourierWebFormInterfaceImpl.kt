/*
 * Receives tracking events from web page script, converts the JSON payload with
 * MWebTrackingHandler and sends it through TrackingManager; any exception from parsing or sending
 * is reported instead of reaching the script.
 */
package com.renretix.courier.businesslogic.handlers.webtracking

import android.webkit.JavascriptInterface
import com.renretix.courier.businesslogic.tracking.MWebTrackingHandler
import com.renretix.courier.businesslogic.tracking.MWebTrackingHandler.Companion.PARAM_EVENT
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.tracking.TrackingManager

class CourierWebFormInterfaceImpl(
    private val webTrackingDataHandler: MWebTrackingHandler,
    private val reportHandler: ReportHandlerInterface,
) : PeyaKoinComponent, CourierWebFormInterface {
    @JavascriptInterface
    override fun logEvent(eventName: String, trackingDataJson: String) {
        try {
            val trackingDataMap = webTrackingDataHandler.getTrackingDataMap(trackingDataJson)
            // The name sent comes from the payload's event entry, after any renaming by the
            // handler, not from the eventName argument; with no such entry nothing is sent.
            trackingDataMap[PARAM_EVENT]?.let { eventName ->
                TrackingManager.createEvent(eventName.toString())
                    .addProperties(trackingDataMap)
                    .send(true)
            }
        } catch (e: Exception) {
            reportHandler.logExceptionHandler(e)
        }
    }
}
