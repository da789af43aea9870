package com.renretix.home.tracking.events

import com.renretix.home.tracking.attribute.EventName

/** A shop list tracking event: which one it is and the properties it carries. */
abstract class BaseEvent(
    val event: EventName,
    val properties: MutableMap<String, Any>,
)
