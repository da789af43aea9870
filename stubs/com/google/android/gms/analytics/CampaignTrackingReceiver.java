// Stand-in for Google Analytics v4's CampaignTrackingReceiver (play-services-analytics-impl is not served):
// it keeps the install referrer of the broadcast in the stand-in's preferences; nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null) {
            context.getSharedPreferences("com.google.android.gms.analytics.stand-in", Context.MODE_PRIVATE)
                    .edit().putString("campaign_referrer", referrer).apply();
        }
    }
}
