package com.renretix.shoplist.businesslogic.tracking.events

/** The pick-up card's button that opens the map was tapped, from origin. */
data class PickUpButtonClickedEvent(
    val origin: String,
)
