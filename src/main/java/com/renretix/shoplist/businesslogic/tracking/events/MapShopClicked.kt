package com.renretix.shoplist.businesslogic.tracking.events

/** A shop's marker was tapped on the pick-up map. */
data class MapShopClicked(
    val shopId: Long,
    val isOpen: Boolean,
)
