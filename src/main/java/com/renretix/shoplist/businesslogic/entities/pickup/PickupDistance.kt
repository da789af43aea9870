package com.renretix.shoplist.businesslogic.entities.pickup

/** The pick-up shops around a point, with the totals the search reported. */
data class PickupDistance(
    val totalWithoutFilter: Int,
    val totalFiltered: Int,
    val shops: List<PickUpShop>,
    val totalMax: Int,
    val maxShops: Int,
    val geoHash: String,
)
