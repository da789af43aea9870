/*
 * Contract for a suspendable lookup of recently searched addresses as predictions for a query.
 */
package com.renretix.location_flows.businesslogic.usecases.predictions

import com.renretix.location_flows.businesslogic.entities.SearchPrediction

interface GetPredictionsFromRecentlySearched {
    suspend operator fun invoke(query: String): List<SearchPrediction>
}
