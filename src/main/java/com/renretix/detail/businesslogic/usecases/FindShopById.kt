package com.renretix.detail.businesslogic.usecases

import com.renretix.models.models.shopping.Shop
import com.renretix.models.shop.repository.ShopDataRepository

/**
 * The stored shop with this id, or null.
 */
class FindShopById(
    private val shopDataRepository: ShopDataRepository
) {
    suspend operator fun invoke(shopId: Long): Shop? = shopDataRepository.findById(shopId)
}
