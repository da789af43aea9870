/*
 * Sends custom events to the Appboy SDK, either as a bare name or from a parameter map whose
 * "name" entry becomes the event name. Every other entry in that map becomes a string property.
 */
package com.renretix.notifications.appboy.logger

import android.content.Context
import com.appboy.Appboy
import com.appboy.models.outgoing.AppboyProperties
import com.renretix.models.extensions.empty
import com.renretix.notifications.appboy.configuration.AppboyConfiguration

class AppboyLoggerImpl(private val context: Context, private val appboyConfiguration: AppboyConfiguration) : AppboyLogger {

    override fun logEvent(event: String) {
        Appboy.getInstance(context).logCustomEvent(event)
    }

    override fun logEvent(event: String, parameters: Map<String, Any>) {
    }

    override fun logEvent(parameters: Map<String, Any>) {
        try {
            // If the map has no "name" key, the event is logged under this starting value. For
            // example, {"name": "purchase", "price": 3} logs "purchase" with the property price =
            // "3".
            var name = String.empty()
            val appboyProperties = AppboyProperties()
            parameters.entries.forEach {
                when (it.key) {
                    GTM_KEY_NAME -> name = it.value.toString()
                    else -> appboyProperties.addProperty(it.key, it.value.toString())
                }
            }
            // The configuration is asked for an immediate data flush before the event is handed to
            // Appboy.
            appboyConfiguration.requestImmediateDataFlush()
            Appboy.getInstance(context).logCustomEvent(name, appboyProperties)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    companion object {
        private const val GTM_KEY_NAME = "name"
    }
}
