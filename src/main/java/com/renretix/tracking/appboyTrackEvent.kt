/*
 * Tracks an event for a tag manager custom tag callback by forwarding its parameters to
 * AppboyEventHandler.setTrackEvent. First, a map whose "name" value is all digits is reported
 * through the injected report handler. The event is still forwarded after such a report, and
 * exceptions are printed rather than thrown.
 */
package com.renretix.tracking

import android.content.Context
import android.text.TextUtils
import android.util.Log

import androidx.annotation.Keep

import com.google.android.gms.tagmanager.CustomTagProvider
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import com.renretix.handlers.AppboyEventHandler
import com.renretix.logger.businesslogic.report.ReportHandlerInterface

class appboyTrackEvent : CustomTagProvider, PeyaKoinComponent {
    private val context: Context by inject()
    private val reportHandlerInterface: ReportHandlerInterface by inject()

    @Keep
    override fun execute(params: MutableMap<String, Any?>?) {
        try {
            Log.v("GTM - AppBoy callback", "Track event")
            if (params != null) {
                val name = params["name"]
                // Event names made only of digits are reported as invalid
                if (name != null && TextUtils.isDigitsOnly(name.toString())) {
                    // Logs the whole parameter map first, then a generic exception naming the
                    // problem.
                    reportHandlerInterface.logMessageHandler(params.toString())
                    reportHandlerInterface.logExceptionHandler(Exception("InvalidEventNameException"))
                }
            }
            // Reached for null params and for reported names alike; only an exception from the
            // report calls skips it.
            AppboyEventHandler.setTrackEvent(context, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
