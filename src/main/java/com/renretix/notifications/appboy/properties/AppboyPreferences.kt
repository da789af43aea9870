/*
 * Supplies the device id as a non-null string.
 */
package com.renretix.notifications.appboy.properties

interface AppboyPreferences {
    fun getDeviceId(): String
}
