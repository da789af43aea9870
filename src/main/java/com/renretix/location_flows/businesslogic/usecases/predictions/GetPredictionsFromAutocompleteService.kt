/*
 * Contract turning a search query into SearchPrediction items, callable as a suspend function.
 */
package com.renretix.location_flows.businesslogic.usecases.predictions

import com.renretix.location_flows.businesslogic.entities.SearchPrediction

interface GetPredictionsFromAutocompleteService {
    suspend operator fun invoke(query: String): List<SearchPrediction>
}
