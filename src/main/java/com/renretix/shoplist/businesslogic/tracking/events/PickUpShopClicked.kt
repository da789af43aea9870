package com.renretix.shoplist.businesslogic.tracking.events

/** A pick-up shop's card was tapped to open the shop; state is the shop state's tracking tag. */
data class PickUpShopClicked(
    val shopId: Long,
    val shopName: String,
    val state: String,
    val businessType: String,
    val origin: String,
)
