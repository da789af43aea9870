package com.renretix.notifications.businesslogic.push

/**
 * Keeps the listeners of silent pushes.
 */
interface SilentPushManager {
    fun addCallback(silentPush: SilentPush)
    fun removeCallback(silentPush: SilentPush)
}
