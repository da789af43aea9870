package com.renretix.shoplist.services.datasource.pickup

import com.renretix.shoplist.businesslogic.entities.pickup.Coordinate
import com.renretix.shoplist.businesslogic.entities.pickup.PickupDistance

/**
 * The partners that offer pick-up around a coordinate, from the server.
 */
interface PickUpRemoteDataSource {
    suspend fun getPartnerByDistance(
        countryId: Long,
        coordinate: Coordinate,
        businessType: String,
        offset: Int,
        max: Int?
    ): PickupDistance?
}
