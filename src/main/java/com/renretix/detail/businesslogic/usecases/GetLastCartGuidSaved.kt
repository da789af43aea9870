package com.renretix.detail.businesslogic.usecases

import com.renretix.detail.businesslogic.repository.GetSavedCartRepository

/**
 * The guid of the cart last saved for a shop, or null.
 */
class GetLastCartGuidSaved(
    private val getSavedCartRepository: GetSavedCartRepository
) {
    suspend operator fun invoke(shopId: Long): String? = getSavedCartRepository.getLastCartSavedGuid(shopId)
}
