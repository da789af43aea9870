/*
 * Fetches pickup partners ranked by distance from a remote source and passes each returned shop
 * list to a local store. The same class exposes the device's current coordinate and saves a
 * deep-link coordinate locally. The getPartners overload without a coordinate reads the current
 * point first and then calls the overload that takes one, so both paths fetch and store results in
 * the same way. clean calls only the local data source.
 */
package com.renretix.shoplist.services.repositories

import com.renretix.shoplist.businesslogic.entities.pickup.Coordinate
import com.renretix.shoplist.businesslogic.entities.pickup.PickupDistance
import com.renretix.shoplist.services.datasource.pickup.CurrentPointDataSource
import com.renretix.shoplist.services.datasource.pickup.PickUpLocalDataSource
import com.renretix.shoplist.services.datasource.pickup.PickUpRemoteDataSource

class PickUpRepository(
    private val currentPointDataSource: CurrentPointDataSource,
    private val pickUpRemoteDataSource: PickUpRemoteDataSource,
    private val pickUpLocalDataSource: PickUpLocalDataSource,
) {
    suspend fun clean() {
        pickUpLocalDataSource.clean()
    }

    suspend fun getCurrentPoint(): Coordinate {
        return currentPointDataSource.getCurrentCoordinate()
    }

    suspend fun getPartners(
        businessType: String,
        offset: Int,
        max: Int?,
    ): PickupDistance? {
        // The current point is awaited before the remote request starts, so each call makes two
        // suspending lookups in sequence.
        return getPartners(
            businessType,
            coordinate = getCurrentPoint(),
            offset,
            max
        )
    }

    fun setDeepLinkCoordinate(coordinate: Coordinate) {
        pickUpLocalDataSource.setDeepLinkCoordinate(coordinate)
    }

    suspend fun getPartners(
        businessType: String,
        coordinate: Coordinate,
        offset: Int,
        max: Int?,
    ): PickupDistance? {
        // The country id always comes from the current-point source, even when a caller passes its
        // own coordinate, such as a deep-link one.
        val countryId = currentPointDataSource.getCountryId()
        val pickupResult = pickUpRemoteDataSource.getPartnerByDistance(
            countryId,
            coordinate,
            businessType,
            offset,
            max
        )
        // A null remote result still calls addAll, with an empty list, and the null is returned to
        // the caller unchanged.
        pickUpLocalDataSource.addAll(pickupResult?.shops ?: emptyList())
        return pickupResult
    }

}
