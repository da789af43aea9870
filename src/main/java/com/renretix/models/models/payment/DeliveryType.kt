package com.renretix.models.models.payment

/**
 * How the order reaches the user: delivered, or picked up at the shop.
 */
enum class DeliveryType {
    DELIVERY,
    PICK_UP
}
