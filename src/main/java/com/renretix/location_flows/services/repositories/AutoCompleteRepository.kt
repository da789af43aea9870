/*
 * Fetches autocomplete predictions for the country stored in the location data repository. A
 * chosen prediction's place id is resolved to its place by the same remote source.
 */
package com.renretix.location_flows.services.repositories

import com.renretix.location_core.businesslogic.entities.domain.autocomplete.Place
import com.renretix.location_core.businesslogic.entities.domain.autocomplete.Prediction
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.location_flows.services.datasource.AutoCompleteRemoteDataSource
import com.renretix.models.location.repositories.LocationDataRepository

/**
 * Autocomplete of addresses in the user's country.
 */
interface AutoCompleteRepository {
    suspend fun getPredictions(query: String): Result<List<Prediction>>

    suspend fun getPlaceInformation(placeId: String): Result<Place>
}

class AutoCompleteRepositoryImpl(
    private val remoteDataSource: AutoCompleteRemoteDataSource,
    private val locationDataRepository: LocationDataRepository
) : AutoCompleteRepository {

    /**
     * Searches in the selected country; with none selected nothing is asked.
     */
    override suspend fun getPredictions(query: String): Result<List<Prediction>> {
        // The country is read on every call, so a change of country applies from the next query
        // on.
        val countryId = locationDataRepository.countryId
        if (countryId == 0L) return Result.Failure()
        return remoteDataSource.getPredictions(query, countryId)
    }

    /**
     * Passed straight through. Unlike getPredictions, there is no country check here, so a place
     * id is resolved whatever country is stored.
     */
    override suspend fun getPlaceInformation(placeId: String): Result<Place> = remoteDataSource.getPlace(placeId)
}
