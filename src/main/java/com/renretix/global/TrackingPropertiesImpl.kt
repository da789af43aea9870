package com.renretix.global

import com.renretix.tracking.internal.TrackingProperties

/**
 * Holds the Google Analytics client id that the tracking helper reads from its tracker at start.
 */
class TrackingPropertiesImpl : TrackingProperties {
    override var googleClientId: String = ""
        private set

    override fun saveGoogleClientId(googleClientId: String) {
        this.googleClientId = googleClientId
    }
}
