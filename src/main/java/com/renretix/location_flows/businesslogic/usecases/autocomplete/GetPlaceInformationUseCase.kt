package com.renretix.location_flows.businesslogic.usecases.autocomplete

import com.renretix.location_core.businesslogic.entities.domain.autocomplete.Place
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.location_flows.services.repositories.AutoCompleteRepository

/**
 * The details (point, street, area) of a suggestion the user picked.
 */
class GetPlaceInformationUseCase(private val repository: AutoCompleteRepository) {
    suspend operator fun invoke(placeId: String): Result<Place> = repository.getPlaceInformation(placeId)
}
