/*
 * Builds one Event. Each properties block fills the same PropertiesBuilder, and build then creates
 * the event from the enum's value and attaches every collected property, with later keys
 * overwriting earlier ones.
 */
package com.renretix.detail.businesslogic.tracking.dsl

import com.renretix.detail.businesslogic.tracking.TrackingEventNames
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Event

@EventDsl
internal class EventBuilder(val eventName: TrackingEventNames) {
    private val propertiesBuilder = PropertiesBuilder()

    fun properties(init: PropertiesBuilder.() -> Unit) {
        propertiesBuilder.init()
    }

    fun build(): Event = TrackingManager.createEvent(eventName.value).apply {
        addProperties(propertiesBuilder.build())
    }
}
