package com.renretix.location_core.utils

import android.location.Location
import com.renretix.models.models.location.Address
import com.renretix.models.models.location.City

/**
 * Lookups over the user's saved addresses and a country's cities.
 */
object AddressUtilities {

    /** A saved address this close to a point (in metres) stands for that point. */
    private const val NEAR_DISTANCE_METERS = 50f

    /**
     * The saved address nearest to the point, if one lies within [NEAR_DISTANCE_METERS]; addresses
     * without coordinates are skipped.
     */
    fun nearFoundAddress(addressList: List<Address>, latitude: Double, longitude: Double): Address? =
        addressList.mapNotNull { address ->
            val lat = address.getLatitude()?.toDoubleOrNull() ?: return@mapNotNull null
            val lng = address.getLongitude()?.toDoubleOrNull() ?: return@mapNotNull null
            val distance = FloatArray(1)
            Location.distanceBetween(latitude, longitude, lat, lng, distance)
            (address to distance[0]).takeIf { it.second <= NEAR_DISTANCE_METERS }
        }.minByOrNull { it.second }?.first

    /** The city named [cityName], ignoring case. */
    fun getCityByName(cities: List<City>, cityName: String): City? =
        cities.firstOrNull { it.name.equals(cityName, ignoreCase = true) }
}
