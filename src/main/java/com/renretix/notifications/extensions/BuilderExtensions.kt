/*
 * Fill a NotificationBuilder's small content view from a JSON payload. Each setup function reads
 * the value at property.key via executeIfValueAvailable. Only if that value is a non-empty string
 * does it write it to the view id property.resource, as a text colour, a downloaded bitmap or
 * text.
 */
package com.renretix.notifications.extensions

import android.graphics.Color
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import com.renretix.notifications.businesslogic.helpers.NotificationBuilder
import com.renretix.notifications.businesslogic.helpers.NotificationSetupProperty
import java.net.URL
import org.json.JSONException
import org.json.JSONObject

/**
 * Calls operation only for a non-empty String or a true Boolean. A missing key makes get throw
 * JSONException, which is swallowed, and other value types are skipped.
 */
fun <T> JSONObject.executeIfValueAvailable(key: String, operation: (value: T) -> Unit) {
    try {
        when (val value = get(key)) {
            is String -> if (value.isNotEmpty()) operation(value as T)
            is Boolean -> if (value) operation(value as T)
        }
    } catch (e: JSONException) {
        // Ignored
    }
}

fun NotificationBuilder.setupColorResource(data: JSONObject, property: NotificationSetupProperty) {
    data.executeIfValueAvailable<String>(property.key) {
        this.contentViewSmall.setTextColor(property.resource, Color.parseColor(it))
    }
}

fun NotificationBuilder.setupImageResource(data: JSONObject, property: NotificationSetupProperty) {
    data.executeIfValueAvailable<String>(property.key) {
        // Fetches the image on the calling thread; use closes the stream once it is decoded.
        val urlConnection = URL(it).openConnection()
        this.contentViewSmall.setImageViewBitmap(property.resource, URLConnectionInstrumentation.openConnection(urlConnection).getInputStream().use { stream -> BitmapFactoryInstrumentation.decodeStream(stream) })
    }
}

fun NotificationBuilder.setupString(data: JSONObject, property: NotificationSetupProperty) {
    data.executeIfValueAvailable<String>(property.key) {
        this.contentViewSmall.setTextViewText(property.resource, it)
    }
}
