/*
 * Creates a Google Analytics tracker, caches its client ID and saves that ID through
 * TrackingProperties. Call init first: until then getClientId returns the empty default.
 * googleAnalyticsInstance exposes the wrapped GoogleAnalytics object.
 */
package com.renretix.tracking.googleanalytics

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.renretix.models.extensions.empty
import com.renretix.tracking.internal.TrackingProperties

class GoogleAnalyticsTrackingHelper(
    private val googleAnalytics: GoogleAnalytics,
    private val trackingProperties: TrackingProperties,
) {
    internal companion object {
        const val GA_DEFAULT_TRACKING_ID = "UA-00000000-0"
        const val GA_DEFAULT_TRACKING_PARAM = "&cid"
    }

    val googleAnalyticsInstance get() = googleAnalytics

    private lateinit var tracker: Tracker
    private var gClid: String = String.empty()

    fun init() {
        tracker = googleAnalytics.newTracker(GA_DEFAULT_TRACKING_ID)
        // Reads the "&cid" field from the new tracker, so TrackingProperties stores the same value
        // that getClientId later returns.
        gClid =
            tracker.get(GA_DEFAULT_TRACKING_PARAM)
        trackingProperties.saveGoogleClientId(gClid)
    }

    fun getClientId(): String = gClid

}
