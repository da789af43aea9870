/*
 * Turns autocomplete Responses from AutoCompleteApiClient into location core's Result with domain
 * entities. Each method makes one client call, then converts it with toResult. The mapping runs
 * only on success.
 */
package com.renretix.location_flows.services.datasource

import com.renretix.location_core.businesslogic.entities.domain.autocomplete.Place
import com.renretix.location_core.businesslogic.entities.domain.autocomplete.Prediction
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.location_flows.extensions.toDomainEntity
import com.renretix.location_flows.services.apiclient.AutoCompleteApiClient
import com.renretix.models.response.Response

/**
 * The autocomplete answers, as domain entities.
 */
interface AutoCompleteRemoteDataSource {
    /**
     * The result holds one domain Prediction per backend prediction, in the same order.
     */
    suspend fun getPredictions(query: String, countryId: Long): Result<List<Prediction>>

    suspend fun getPlace(placeId: String): Result<Place>
}

/**
 * Holds no state; every call goes to the client.
 */
internal class AutoCompleteRemoteDataSourceImpl(
    private val apiClient: AutoCompleteApiClient
) : AutoCompleteRemoteDataSource {

    /**
     * Example: Success with two predictions becomes Result.Success with two domain Predictions;
     * Failed(e) becomes Failure(e).
     */
    override suspend fun getPredictions(query: String, countryId: Long): Result<List<Prediction>> =
        apiClient.getPredictions(query, countryId).toResult { predictions -> predictions.map { it.toDomainEntity() } }

    /**
     * A Response.Error, as a sibling client can return, would end as a Failure without an error.
     */
    override suspend fun getPlace(placeId: String): Result<Place> =
        apiClient.getPlace(placeId).toResult { it.toDomainEntity() }

    /**
     * A success maps its output; a failure keeps the backend error; anything else fails with none.
     */
    private fun <T, R> Response<T>.toResult(map: (T) -> R): Result<R> = when (this) {
        is Response.Success -> Result.Success(map(output))
        is Response.Failed -> Result.Failure(error)
        else -> Result.Failure()
    }
}
