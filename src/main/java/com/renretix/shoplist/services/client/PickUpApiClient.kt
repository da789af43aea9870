package com.renretix.shoplist.services.client

import com.renretix.models.response.Response
import com.renretix.models.shop.dto.Point
import com.renretix.shoplist.services.dtos.pickup.DistanceByPoint
import com.renretix.shoplist.services.dtos.pickup.PickupDistance

/**
 * The pick-up endpoints: the partners that offer pick-up around a point, and the distance from a
 * point to one partner.
 */
interface PickUpApiClient {

    suspend fun getDistanceByPoint(
        partnerId: Long,
        point: Point,
        partnerPoint: Point,
        businessType: String
    ): Response<DistanceByPoint>?

    suspend fun getPartnerByDistance(
        countryId: Long,
        point: Point,
        businessType: String,
        offset: Int,
        max: Int?
    ): Response<PickupDistance>?
}
