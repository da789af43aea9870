package com.renretix.home.tracking.events

import com.renretix.home.tracking.attribute.EventName

/** The shop list was loaded again (filter, sort, address, search, ...). */
class ShopListUpdatedEvent(properties: MutableMap<String, Any> = mutableMapOf()) :
    BaseEvent(EventName.SHOP_LIST_UPDATED, properties)
