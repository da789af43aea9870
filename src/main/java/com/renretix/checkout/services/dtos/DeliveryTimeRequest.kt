package com.renretix.checkout.services.dtos

/** Asks a shop's order times for the user's location. */
class DeliveryTimeRequest(
    shopId: Long,
    newLatitude: Double,
    newLongitude: Double,
) {
    val vendorId: Long = shopId
    val lat: Double = newLatitude
    val lng: Double = newLongitude
}
