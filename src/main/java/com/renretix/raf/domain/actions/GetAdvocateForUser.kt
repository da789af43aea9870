/*
 * Fetches Advocate data from RafService for the country code held by LocationDataRepository.
 */
package com.renretix.raf.domain.actions

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.raf.domain.entities.Advocate
import com.renretix.raf.domain.entities.RafService

class GetAdvocateForUser(
    private val rafService: RafService,
    private val locationDataRepository: LocationDataRepository
) {
    /**
     * A null country code is sent to the service as an empty string.
     */
    suspend operator fun invoke(): Advocate =
        rafService.getAdvocateInfo(locationDataRepository.countryCode ?: "")
}
