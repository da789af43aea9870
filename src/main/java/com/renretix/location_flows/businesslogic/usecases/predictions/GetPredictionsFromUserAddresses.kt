/*
 * Contract for a suspendable search of the user's own addresses, returned as predictions.
 */
package com.renretix.location_flows.businesslogic.usecases.predictions

import com.renretix.location_flows.businesslogic.entities.SearchPrediction

interface GetPredictionsFromUserAddresses {
    suspend operator fun invoke(query: String): List<SearchPrediction>
}
