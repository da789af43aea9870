package com.renretix.models.cart.event

/**
 * Sealed, so an exhaustive when over CartEvent stops compiling when a new event is added until it
 * is handled.
 */
sealed class CartEvent(cartGuid: String) {

    data class Created(
        val cartGuid: String,
        val shopId: Long,
        val repeatOrder: Boolean = false
    ) : CartEvent(cartGuid)

    data class Restored(
        val cartGuid: String,
        val shopId: Long
    ) : CartEvent(cartGuid)

    data class FirstProductAdded(
        val cartGuid: String,
        val shopId: Long
    ) : CartEvent(cartGuid)

    data class ItemAdded(
        val cartGuid: String,
        val shopId: Long
    ) : CartEvent(cartGuid)

    data class Updated(
        val cartGuid: String,
        val shopId: Long
    ) : CartEvent(cartGuid)

    data class ItemsRemoved(
        val cartGuid: String,
        val shopId: Long
    ) : CartEvent(cartGuid)

    data class OrderCompleted(val cartGuid: String) : CartEvent(cartGuid)
}
