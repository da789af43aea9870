/*
 * Turns tracking messages posted by a web page into analytics events. send parses the JSON and
 * uses the payload map as event properties. The event value becomes the event name, and the event
 * goes out through TrackingManager.
 */
package com.renretix.feedback.businesslogic.handlers.webtracking

import android.webkit.JavascriptInterface
import com.renretix.feedback.businesslogic.handlers.GenericDataHandler
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.tracking.TrackingManager

class TrackingAnyJavaWebInterfaceImpl(
  private val genericDataHandler: GenericDataHandler,
  private val reportHandler: ReportHandlerInterface,
) : TrackingAnyJavaWebInterface {

  @JavascriptInterface
  override fun send(trackingDataJson: String) {
    try {
      val eventMap = genericDataHandler.getGenericDataMap(trackingDataJson)
      @Suppress("UNCHECKED_CAST")
      val dataMap: Map<String, Any> = eventMap[GenericDataHandler.PARAM_PAYLOAD] as Map<String, Any>
      // Without an event key nothing is sent; a non-string name is converted with toString.
      eventMap[GenericDataHandler.PARAM_EVENT]?.let { eventName ->
        TrackingManager.createEvent(eventName.toString())
          .addProperties(dataMap)
          .send(true)
      }
    } catch (e: Exception) {
      // Parse and cast failures are reported here instead of propagating back to the JavaScript
      // caller.
      reportHandler.logExceptionHandler(e)
    }
  }
}
