package com.renretix.notifications.businesslogic.token

/**
 * Keeps the listeners of push token changes.
 */
interface RefreshTokenManager {
    fun addCallback(refreshToken: RefreshToken)
    fun removeCallback(refreshToken: RefreshToken)
}
