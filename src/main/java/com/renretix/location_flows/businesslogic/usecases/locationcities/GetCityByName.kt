/*
 * Suspending lookup of a city by its name, typed to return a non-null city.
 */
package com.renretix.location_flows.businesslogic.usecases.locationcities

import com.renretix.models.models.location.City

interface GetCityByName {
    suspend operator fun invoke(cityName: String): City
}
