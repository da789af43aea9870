/*
 * Converts the domain Coordinate to a network point, calls the pick-up API client and maps a
 * successful answer to the domain PickupDistance.
 */
package com.renretix.shoplist.services.datasource.pickup.impl

import com.renretix.models.response.Response
import com.renretix.shoplist.businesslogic.entities.pickup.Coordinate
import com.renretix.shoplist.businesslogic.entities.pickup.PickupDistance
import com.renretix.shoplist.extensions.asNetworkPoint
import com.renretix.shoplist.extensions.asPickUpDistanceDomainModel
import com.renretix.shoplist.services.client.PickUpApiClient
import com.renretix.shoplist.services.datasource.pickup.PickUpRemoteDataSource

/**
 * Asks the API for the partners around the coordinate; a failed call gives null.
 */
internal class PickUpRemoteDataSourceImpl(
    private val pickUpApiClient: PickUpApiClient,
) : PickUpRemoteDataSource {

    override suspend fun getPartnerByDistance(
        countryId: Long,
        coordinate: Coordinate,
        businessType: String,
        offset: Int,
        max: Int?
    ): PickupDistance? {
        // The client's signature allows a null response.
        val response = pickUpApiClient.getPartnerByDistance(
            countryId,
            coordinate.asNetworkPoint(),
            businessType,
            offset,
            max
        )
        // A null response, any non-Success response or a null output all give null, so callers
        // cannot tell a failure from an empty answer.
        return (response as? Response.Success)?.output?.asPickUpDistanceDomainModel()
    }
}
