package com.renretix.detail.businesslogic.usecases

import com.renretix.detail.businesslogic.repository.ProductRepository
import com.renretix.detail.entities.domain.ProductOptions

/**
 * Loads the option groups of a product (up to MAX_OPTIONS); a failed load counts as no options.
 */
class GetAllProductOptionsUseCase(
    private val productRepository: ProductRepository
) {
    suspend operator fun invoke(productId: Long, shopId: Long): ProductOptions =
        productRepository.getOptions(productId, shopId, MAX_OPTIONS) ?: ProductOptions(productId, shopId, null)

    private companion object {
        const val MAX_OPTIONS = "1"
    }
}
