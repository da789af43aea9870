/*
 * Passes what the user typed to the autocomplete repository and returns its suggestions as a
 * Result.
 */
package com.renretix.location_flows.businesslogic.usecases.autocomplete

import com.renretix.location_core.businesslogic.entities.domain.autocomplete.Prediction
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.location_flows.services.repositories.AutoCompleteRepository

/**
 * The autocomplete service's suggestions for what the user typed.
 */
class GetPredictionsUseCase(private val repository: AutoCompleteRepository) {
    /**
     * The query is not trimmed or checked here, so even empty input reaches the repository.
     */
    suspend operator fun invoke(query: String): Result<List<Prediction>> = repository.getPredictions(query)
}
