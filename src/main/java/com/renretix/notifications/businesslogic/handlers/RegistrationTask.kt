package com.renretix.notifications.businesslogic.handlers

/**
 * Fetches the push token for this install and keeps it for the given app version.
 */
interface RegistrationTask {
    fun getToken(versionCode: Long)
}
