package com.renretix.notifications.businesslogic.push

import android.content.Intent

/**
 * Hands a received silent push to its listeners.
 */
interface SilentPushUpdater {
    fun onSilentPushUpdater(intent: Intent?)
}
