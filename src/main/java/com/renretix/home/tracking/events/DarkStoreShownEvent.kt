package com.renretix.home.tracking.events

import com.renretix.home.tracking.attribute.EventName

/** A dark store was shown in the shop list. */
class DarkStoreShownEvent(properties: MutableMap<String, Any> = mutableMapOf()) :
    BaseEvent(EventName.DARK_STORE_SHOWN, properties)
