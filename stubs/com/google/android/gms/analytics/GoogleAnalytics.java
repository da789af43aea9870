// Stand-in for Google Analytics v4 (com.google.android.gms.analytics; play-services-analytics-impl is not served).
// It makes the trackers and keeps the hits they are sent, in order; nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Context context;
    final List<Map<String, String>> hits = new ArrayList<>();

    private GoogleAnalytics(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics(context);
        return instance;
    }

    /** A tracker for the property, with this install's client id (made once, kept in the app's preferences). */
    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId, clientId());
    }

    private synchronized String clientId() {
        SharedPreferences preferences = context.getSharedPreferences("com.google.android.gms.analytics.stand-in",
                Context.MODE_PRIVATE);
        String clientId = preferences.getString("client_id", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString();
            preferences.edit().putString("client_id", clientId).apply();
        }
        return clientId;
    }

    synchronized void keep(Map<String, String> hit) {
        hits.add(hit);
    }
}
