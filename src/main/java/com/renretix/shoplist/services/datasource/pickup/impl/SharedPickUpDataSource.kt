/*
 * Resolves a shop's pickup distance, preferring a locally stored value and only otherwise looking
 * up the shop's partner point and asking the pickup API for the distance from the current point.
 * Both paths yield the same Distance shape built from a text and a value.
 */
package com.renretix.shoplist.services.datasource.pickup.impl

import com.renretix.models.response.Response
import com.renretix.models.shop.datasource.PickUpDataSource
import com.renretix.models.shop.dto.Distance
import com.renretix.shoplist.services.client.PickUpApiClient
import com.renretix.shoplist.services.datasource.pickup.CurrentPointDataSource
import com.renretix.shoplist.services.datasource.pickup.PartnerPointDataSource
import com.renretix.shoplist.services.datasource.pickup.PickUpLocalDataSource
import com.renretix.shoplist.services.dtos.pickup.PartnerPoint

internal class SharedPickUpDataSource(
    private val pickUpLocalDataSource: PickUpLocalDataSource,
    private val partnerPointDataSource: PartnerPointDataSource,
    private val pickUpApiClient: PickUpApiClient,
    private val currentPointDataSource: CurrentPointDataSource
) : PickUpDataSource {

    /**
     * A non-null local result short-circuits the elvis, so no partner lookup or network call
     * happens; a shop with no partner point ends as null.
     */
    override suspend fun getDistance(shopId: Long): Distance? =
        pickUpLocalDataSource.getDistance(shopId)
            ?.let { response -> Distance(response.text, response.value) }
            ?: partnerPointDataSource
                .getPartnerPoint(shopId)
                ?.let { partnerPoint -> fetchDistance(partnerPoint) }

    private suspend fun fetchDistance(partnerPoint: PartnerPoint): Distance? {
        // The current point is read on every remote fetch, so each call uses the latest location.
        val currentPoint = currentPointDataSource.getCurrentPoint()
        val distanceByPoint = pickUpApiClient.getDistanceByPoint(
            partnerPoint.shopId,
            currentPoint,
            partnerPoint.point,
            partnerPoint.businessType
        )

        // Any non-Success response, or a Success with null output or data, becomes null instead of
        // an error.
        return (distanceByPoint as? Response.Success)
            ?.output?.data
            ?.let { data -> Distance(data.distance.text, data.distance.value) }
    }
}
