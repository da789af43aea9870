/*
 * Sends one analytics event marking the home screen as loaded, tagged with the legacy home-version
 * value through the shared TrackingManager.
 */
package com.renretix.shoplist.ui.viewmodel

import com.renretix.tracking.TrackingManager

class OldHomeTracker {

    fun trackScreenLoaded() {
        TrackingManager.createEvent(HOME_LOADED_EVENT)
            .addProperties(mapOf(HOME_VERSION to HOME_LEGACY_NAME))
            .send()
    }

    companion object {
        const val HOME_LOADED_EVENT = "home_screen.loaded"
        const val HOME_VERSION = "homeScreenContent"
        const val HOME_LEGACY_NAME = "LAUNCHER"
    }
}
