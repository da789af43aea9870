package com.renretix.notifications.appboy.configuration

/**
 * Holds one mutable in-app message setting, delayMessages, which defaults to true.
 */
data class InAppConfiguration(var delayMessages: Boolean = true)
