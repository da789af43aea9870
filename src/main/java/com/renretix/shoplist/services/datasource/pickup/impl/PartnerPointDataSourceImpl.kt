package com.renretix.shoplist.services.datasource.pickup.impl

import com.renretix.models.shop.repository.ShopDataRepository
import com.renretix.shoplist.extensions.asPartnerPoint
import com.renretix.shoplist.services.datasource.pickup.PartnerPointDataSource
import com.renretix.shoplist.services.dtos.pickup.PartnerPoint

/**
 * The partner point of a shop the app holds (null when it holds none with that id).
 */
internal class PartnerPointDataSourceImpl(
    private val shopDataRepository: ShopDataRepository,
) : PartnerPointDataSource {

    override suspend fun getPartnerPoint(shopId: Long): PartnerPoint? =
        shopDataRepository.findById(shopId)?.asPartnerPoint()
}
