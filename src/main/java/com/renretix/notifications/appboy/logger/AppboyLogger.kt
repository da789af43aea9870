package com.renretix.notifications.appboy.logger

/**
 * Sends custom events to the marketing SDK.
 */
interface AppboyLogger {
    fun logEvent(event: String)

    fun logEvent(event: String, parameters: Map<String, Any>)

    fun logEvent(parameters: Map<String, Any>)
}
