package com.renretix.models.cart.event

import com.renretix.models.cart.RestoredSavedCart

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

    /** A saved cart was restored: how many of its items changed, went or stayed. */
    data class UpdateCart(val cartGuid: String, val data: RestoredSavedCart) : CartEvent(cartGuid)

    /** A saved cart could not be restored: the message to show. */
    data class ShowToastMessage(val cartGuid: String, val message: String) : CartEvent(cartGuid)
}
