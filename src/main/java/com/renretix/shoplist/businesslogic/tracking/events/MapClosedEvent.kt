package com.renretix.shoplist.businesslogic.tracking.events

/** The pick-up map was closed; type is the kind of map. */
data class MapClosedEvent(
    val type: String,
)
