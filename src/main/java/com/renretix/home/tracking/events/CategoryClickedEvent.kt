package com.renretix.home.tracking.events

import com.renretix.home.tracking.attribute.EventName

/** A category (cuisine) of the shop list was tapped. */
class CategoryClickedEvent(properties: MutableMap<String, Any> = mutableMapOf()) :
    BaseEvent(EventName.CATEGORY_CLICKED, properties)
