package com.renretix.shoplist.alchemist.core.utils

import com.renretix.shoplist.alchemist.core.component.data.TrackingEvent
import com.renretix.tracking.TrackingManager

/** Sends a component's tracking event, with its properties, to the app's tracking. */
object AlchemistTrackingHelper {
    fun track(event: TrackingEvent) {
        TrackingManager.createEvent(event.id)
            .addProperties(event.properties)
            .send()
    }
}
