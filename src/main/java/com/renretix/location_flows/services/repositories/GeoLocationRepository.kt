/*
 * Reverse geocoding for the location flows. The repository hands the point and country to the
 * remote data source unchanged and returns its Result as is, adding no checks or caching of its
 * own.
 */
package com.renretix.location_flows.services.repositories

import com.renretix.location_core.businesslogic.entities.domain.reverse.ReverseGeoCodedAddress
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.location_flows.services.datasource.GeoLocationRemoteDataSource

/**
 * The address found at a point of the given country.
 */
interface GeoLocationRepository {
    suspend fun reverseGeoCoding(latitude: Double, longitude: Double, countryId: Long): Result<ReverseGeoCodedAddress>
}

class GeoLocationRepositoryImpl(
    private val remoteDataSource: GeoLocationRemoteDataSource
) : GeoLocationRepository {

    override suspend fun reverseGeoCoding(latitude: Double, longitude: Double, countryId: Long): Result<ReverseGeoCodedAddress> =
        remoteDataSource.reverseGeoCoding(latitude, longitude, countryId)
}
