/*
 * Passes each broadcast, with its context and intent unchanged, to the analytics library's
 * campaign receiver.
 */
package com.renretix.referrer

import android.content.Context
import android.content.Intent
import com.google.android.gms.analytics.CampaignTrackingReceiver
import com.renretix.notifications.businesslogic.referrer.GoogleAnalyticsReceiver

/**
 * Hands the install-referrer broadcast to Google Analytics' campaign receiver.
 */
class GoogleAnalyticsReceiverImpl : GoogleAnalyticsReceiver {
    override fun onReceive(context: Context, intent: Intent) {
        // A fresh receiver is made per call, so nothing carries over between broadcasts.
        CampaignTrackingReceiver().onReceive(context, intent)
    }
}
