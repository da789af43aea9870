package com.renretix.detail.businesslogic.usecases

import com.renretix.models.cart.CartRepository
import com.renretix.models.cart.data.CartState

/**
 * The cart's state; with watch, the items are read too.
 */
class GetCartStateUseCase(
    private val cartRepository: CartRepository
) {
    suspend operator fun invoke(watch: Boolean = false): CartState = cartRepository.getCartState(withItems = watch)
}
