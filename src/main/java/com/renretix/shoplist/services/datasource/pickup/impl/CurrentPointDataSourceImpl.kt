/*
 * Resolves the point and country that pick-up searches use, preferring the deep-link coordinate
 * held by PickUpLocalDataSource over the location repository.
 */
package com.renretix.shoplist.services.datasource.pickup.impl

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.shop.dto.Point
import com.renretix.shoplist.businesslogic.entities.pickup.Coordinate
import com.renretix.shoplist.extensions.asNetworkPoint
import com.renretix.shoplist.services.datasource.pickup.CurrentPointDataSource
import com.renretix.shoplist.services.datasource.pickup.PickUpLocalDataSource

/**
 * The coordinate a deep link set wins; otherwise the user's current location.
 */
internal class CurrentPointDataSourceImpl(
    private val pickUpLocalDataSource: PickUpLocalDataSource,
    private val locationDataRepository: LocationDataRepository,
) : CurrentPointDataSource {

    /**
     * Read on every call, so a deep-link coordinate set or cleaned later changes the result at
     * once.
     */
    override fun getCurrentCoordinate(): Coordinate =
        pickUpLocalDataSource.getDeepLinkCoordinate()
            ?: Coordinate(
                lat = locationDataRepository.currentLatitude,
                lng = locationDataRepository.currentLongitude
            )

    /**
     * Makes the same choice as getCurrentCoordinate, converted to the network Point.
     */
    override fun getCurrentPoint(): Point = getCurrentCoordinate().asNetworkPoint()

    /**
     * The country always comes from the location repository, even while a deep-link coordinate is
     * in use.
     */
    override fun getCountryId(): Long = locationDataRepository.countryId
}
