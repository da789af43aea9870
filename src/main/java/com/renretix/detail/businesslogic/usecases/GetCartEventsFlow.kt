/*
 * Passes CartRepository's cart event flow through unchanged, so callers collect it without holding
 * the repository.
 */
package com.renretix.detail.businesslogic.usecases

import com.renretix.models.cart.CartRepository
import com.renretix.models.cart.event.CartEvent
import kotlinx.coroutines.flow.Flow

/**
 * The stream of cart events.
 */
class GetCartEventsFlow(
    private val cartRepository: CartRepository
) {
    operator fun invoke(): Flow<CartEvent> = cartRepository.cartEvents()
}
