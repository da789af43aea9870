package com.renretix.detail.businesslogic.usecases

import com.renretix.detail.businesslogic.repository.GetSavedCartRepository

/**
 * Whether a saved cart of this shop can be restored.
 */
class ShopCanRestoreCart(
    private val getSavedCartRepository: GetSavedCartRepository
) {
    suspend operator fun invoke(shopId: Long): Boolean = getSavedCartRepository.shopCanRestoreCart(shopId)
}
