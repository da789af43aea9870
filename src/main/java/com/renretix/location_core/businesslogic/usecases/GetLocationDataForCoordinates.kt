/*
 * Looks up the city and country for a pair of coordinates; the answer comes wrapped in Result.
 */
package com.renretix.location_core.businesslogic.usecases

import com.renretix.location_core.businesslogic.entities.domain.location.LocationDataForCoordinates
import com.renretix.location_core.utils.wrappers.Result

interface GetLocationDataForCoordinates {
    suspend operator fun invoke(latitude: Double, longitude: Double): Result<LocationDataForCoordinates>
}
