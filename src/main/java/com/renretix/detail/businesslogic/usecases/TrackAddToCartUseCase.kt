package com.renretix.detail.businesslogic.usecases

import com.renretix.detail.businesslogic.repository.ProductTrackingRepository
import com.renretix.detail.entities.domain.Product
import com.renretix.models.shop.repository.ShopDataRepository

/**
 * Sends the add-to-cart event of a product of the current shop; false when there is no current shop.
 */
class TrackAddToCartUseCase(
    private val productTrackingRepository: ProductTrackingRepository,
    private val shopDataRepository: ShopDataRepository
) {
    suspend operator fun invoke(product: Product): Boolean {
        val shop = shopDataRepository.getCurrent() ?: return false
        return productTrackingRepository.trackAddToCart(shopId = shop.id, menuProduct = product.data)
    }
}
