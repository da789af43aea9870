package com.renretix.referrer

import android.content.Context
import android.content.Intent
import com.adjust.sdk.AdjustReferrerReceiver
import com.renretix.notifications.businesslogic.referrer.AdjustAnalyticsReceiver

/**
 * Hands the install-referrer broadcast to Adjust's own referrer receiver.
 */
class AdjustAnalyticsReceiverImpl : AdjustAnalyticsReceiver {
    override fun onReceive(context: Context, intent: Intent) {
        AdjustReferrerReceiver().onReceive(context, intent)
    }
}
