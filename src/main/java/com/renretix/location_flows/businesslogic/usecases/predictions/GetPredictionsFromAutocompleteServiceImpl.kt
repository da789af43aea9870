/*
 * Turns autocomplete results into search predictions. The service is only asked once the query is
 * long enough, and any other outcome gives back an empty list.
 */
package com.renretix.location_flows.businesslogic.usecases.predictions

import com.renretix.location_core.utils.wrappers.Result
import com.renretix.location_flows.businesslogic.entities.PredictionOrigin
import com.renretix.location_flows.businesslogic.entities.SearchPrediction
import com.renretix.location_flows.businesslogic.usecases.autocomplete.GetPredictionsUseCase

internal class GetPredictionsFromAutocompleteServiceImpl(
    private val getPredictionsUseCase: GetPredictionsUseCase
) : GetPredictionsFromAutocompleteService {
    override suspend fun invoke(query: String): List<SearchPrediction> {
        // minimum query length before the autocomplete service is queried
        val threshold = 2

        // The comparison is strict: with a threshold of 2, "ab" returns empty and "abc" is the
        // first query sent on.
        return if (query.length > threshold) {
            when (val placesResult = getPredictionsUseCase(query)){
                is Result.Success -> {
                    // Each place becomes a prediction with no title set here: placeId becomes the
                    // id and description becomes the subtitle.
                    placesResult.value.map {
                        SearchPrediction(
                            id = it.placeId,
                            subtitle = it.description,
                            origin = PredictionOrigin.FROM_AUTOCOMPLETE_SERVICES
                        )
                    }
                }
                else -> {
                    // A result that is not a success yields no predictions rather than an error.
                    emptyList()
                }
            }
        } else {
            emptyList()
        }
    }
}
