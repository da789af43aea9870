package com.renretix.detail.businesslogic.tracking.dsl

import com.renretix.detail.businesslogic.tracking.TrackingEventNames
import com.renretix.tracking.core.Event

/**
 * Builds the event named with the properties the block sets; the caller sends it.
 */
internal fun buildEvent(eventName: TrackingEventNames, init: EventBuilder.() -> Unit): Event =
    EventBuilder(eventName).apply(init).build()
