package com.renretix.shoplist.services.datasource.pickup

import com.renretix.shoplist.services.dtos.pickup.PartnerPoint

/**
 * Where a partner is, for the shop the user has open.
 */
interface PartnerPointDataSource {
    suspend fun getPartnerPoint(shopId: Long): PartnerPoint?
}
