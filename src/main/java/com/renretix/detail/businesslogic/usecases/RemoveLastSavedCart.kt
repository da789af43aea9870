/*
 * Delegates to GetSavedCartRepository with no shop id; invoke returns whatever removeLastSavedCart
 * returns.
 */
package com.renretix.detail.businesslogic.usecases

import com.renretix.detail.businesslogic.repository.GetSavedCartRepository

/**
 * Forgets the last saved cart.
 */
class RemoveLastSavedCart(
    private val getSavedCartRepository: GetSavedCartRepository
) {
    suspend operator fun invoke() = getSavedCartRepository.removeLastSavedCart()
}
