// Stand-in for Google Analytics v4 (com.google.android.gms.analytics; play-services-analytics-impl is not served):
// builders of event and screen-view hits, as maps of Measurement Protocol fields.
package com.google.android.gms.analytics;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    /**
     * The library's HitBuilder also has setters for custom dimensions and metrics, new sessions,
     * non-interaction and ecommerce data; this stub keeps only campaign fields, its own setters
     * and build.
     */
    protected static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> map = new HashMap<>();

        HitBuilder(String hitType) {
            map.put("&t", hitType);
        }

        @SuppressWarnings("unchecked")
        final T set(String key, String value) {
            if (value != null) map.put(key, value);
            return (T) this;
        }

        /** Takes the campaign fields (utm_* and gclid) from a url or from a bare query string. */
        public T setCampaignParamsFromUrl(String url) {
            if (url == null || url.isEmpty()) return set("&t", null);
            Uri uri = Uri.parse(url.contains("?") || url.contains("://") ? url : "http://campaign/?" + url);
            set("&cs", uri.getQueryParameter("utm_source"));
            set("&cm", uri.getQueryParameter("utm_medium"));
            set("&cn", uri.getQueryParameter("utm_campaign"));
            set("&ck", uri.getQueryParameter("utm_term"));
            set("&cc", uri.getQueryParameter("utm_content"));
            return set("&gclid", uri.getQueryParameter("gclid"));
        }

        public Map<String, String> build() {
            return new HashMap<>(map);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            super("event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }
    }

    public static class AppViewBuilder extends HitBuilder<AppViewBuilder> {
        public AppViewBuilder() {
            super("screenview");
        }
    }
}
