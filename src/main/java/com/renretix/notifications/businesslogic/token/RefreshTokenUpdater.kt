package com.renretix.notifications.businesslogic.token

/**
 * Hands a new push token to its listeners.
 */
interface RefreshTokenUpdater {
    fun onRefreshToken(newToken: String?)
}
