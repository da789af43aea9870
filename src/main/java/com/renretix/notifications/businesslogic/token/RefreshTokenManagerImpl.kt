/*
 * Forwards a new token, null included, to each registered RefreshToken callback. Callbacks are
 * held by weak reference, so a collected one is skipped. removeCallback compares by identity and
 * deletes every matching entry.
 */
package com.renretix.notifications.businesslogic.token

import java.lang.ref.WeakReference

class RefreshTokenManagerImpl :
    RefreshTokenUpdater,
    RefreshTokenManager {

    private val refreshTokenCallbackList = mutableListOf<WeakReference<RefreshToken>>()

    override fun addCallback(refreshToken: RefreshToken) {
        refreshTokenCallbackList.add(WeakReference(refreshToken))
    }

    override fun onRefreshToken(newToken: String?) {
        refreshTokenCallbackList.forEach { it.get()?.onRefreshToken(newToken) }
    }

    override fun removeCallback(refreshToken: RefreshToken) {
        with(refreshTokenCallbackList.iterator()) {
            forEach {
                if (it.get() === refreshToken) remove()
            }
        }
    }
}
