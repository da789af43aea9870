package com.renretix.detail.businesslogic.usecases

import com.renretix.detail.businesslogic.repository.ProductRepository
import com.renretix.detail.entities.domain.Product as DomainProduct

/**
 * Loads one product of a shop; null when it can't be had.
 */
class GetProductByIdUseCase(
    private val productRepository: ProductRepository
) {
    suspend operator fun invoke(productId: Long, shopId: Long): DomainProduct? = productRepository.get(productId, shopId)
}
