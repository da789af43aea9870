/*
 * Immutable holder of cart-updated event inputs, built by CartDataTrackingImp and read by
 * CartTrackingManagerImpl.
 */
package com.renretix.cart.service.tracking

import com.renretix.models.models.shopping.Shop

data class UpdateCartDataTracking(
    val shop: Shop,
    val cartQuantity: Int,
    val cartUpdateType: String,
    val productUpdatedId: String,
    val cartValue: Double,
    val isRepeatOrder: Boolean
)
