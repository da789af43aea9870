package com.renretix.detail.businesslogic.usecases

import com.renretix.detail.businesslogic.repository.GetSavedCartRepository

/**
 * Remembers the cart guid of a shop so the cart can be restored later.
 */
class SaveCart(
    private val getSavedCartRepository: GetSavedCartRepository
) {
    suspend operator fun invoke(shopId: Long, cartGuid: String) = getSavedCartRepository.saveCart(shopId, cartGuid)
}
