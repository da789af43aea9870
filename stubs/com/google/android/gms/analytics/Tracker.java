// Stand-in for Google Analytics v4 (com.google.android.gms.analytics; play-services-analytics-impl is not served):
// a tracker holds its fields ("&tid", "&cid", "&cd", ...) and adds them to each hit it sends.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final GoogleAnalytics analytics;
    private final Map<String, String> fields = new HashMap<>();

    Tracker(GoogleAnalytics analytics, String trackingId, String clientId) {
        this.analytics = analytics;
        fields.put("&tid", trackingId);
        fields.put("&cid", clientId);
    }

    public synchronized String get(String key) {
        return fields.get(key);
    }

    public synchronized void enableAdvertisingIdCollection(boolean enabled) {
        fields.put("&ate", enabled ? "1" : "0");
    }

    public synchronized void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit;
        synchronized (this) {
            hit = new HashMap<>(fields);
        }
        if (params != null) hit.putAll(params);
        analytics.keep(hit);
    }
}
