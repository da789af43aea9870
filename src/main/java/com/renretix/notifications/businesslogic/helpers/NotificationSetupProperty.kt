/*
 * Pairs a payload key with the resource id its value applies to.
 */
package com.renretix.notifications.businesslogic.helpers

data class NotificationSetupProperty(
    val key: String,
    val resource: Int
)
