package com.renretix.notifications.businesslogic.referrer

import android.content.Context
import android.content.Intent

/**
 * Hands the install-referrer broadcast on to the Adjust analytics SDK.
 */
interface AdjustAnalyticsReceiver {
    fun onReceive(context: Context, intent: Intent)
}
