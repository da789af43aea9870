package com.renretix.notifications.businesslogic.token

/**
 * Told when the push token changes.
 */
interface RefreshToken {
    fun onRefreshToken(newToken: String?)
}
