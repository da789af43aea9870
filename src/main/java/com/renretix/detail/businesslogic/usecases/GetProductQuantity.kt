package com.renretix.detail.businesslogic.usecases

import com.renretix.models.cart.CartRepository

/**
 * How many of a product the cart holds.
 */
class GetProductQuantity(
    private val cartRepository: CartRepository
) {
    suspend operator fun invoke(productId: Long): Int = cartRepository.getProductQuantity(productId)
}
