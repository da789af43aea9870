package com.renretix.notifications.businesslogic.push

import android.content.Intent

/**
 * Told when a silent push arrives.
 */
interface SilentPush {
    fun onReceiveSilentPush(intent: Intent?)
}
