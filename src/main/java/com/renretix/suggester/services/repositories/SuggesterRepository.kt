/*
 * Fetches keyword suggestions for a business type and typed text from the suggestion service,
 * adding the current latitude, longitude and country id taken from locationDataRepository. Each
 * method builds the request through apiClient and hands it to apiManager, which reports back
 * through onError, onFinish and onSuccess. The two overloads send the same request and differ only
 * in what onSuccess receives.
 */
package com.renretix.suggester.services.repositories

import com.renretix.models.errors.ServiceError
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.suggester.services.apiclient.SuggesterData
import com.renretix.suggester.services.dtos.SuggestionsItem
import com.renretix.suggester.services.dtos.TrackingFlag

class SuggesterRepository(
        private val apiClient: ApiClient,
        private val apiManager: ApiManager,
        private val locationDataRepository: LocationDataRepository

) {
    /**
     * Passes only the suggestion items to onSuccess; the response header flags are dropped.
     */
    @Deprecated("switch to the overloaded version of this method")
    fun getSuggestions(
            businessType: String,
            text: String,
            onError: ((ServiceError) -> Unit)? = null,
            onFinish: (() -> Unit)? = null,
            onSuccess: (List<SuggestionsItem>?) -> Unit
    ) {
        // Location values are read when this method runs, so each request carries the location
        // known at call time.
        val suggestions = apiClient
                .create(SuggesterData::class, SuggesterData::getSuggestions)
                .getSuggestions(
                        locationDataRepository.currentLatitude,
                        locationDataRepository.currentLongitude,
                        locationDataRepository.getCountryId(),
                        businessType,
                        text)
        // A null response reaches the lambda as null, and onSuccess then gets a null list rather
        // than an error.
        apiManager.call(
                suggestions,
                onError,
                onFinish
        ) { response ->
            onSuccess(response?.suggestions?.items)
        }
    }

    fun getSuggestions(
        businessType: String,
        text: String,
        onError: ((ServiceError) -> Unit)? = null,
        onFinish: (() -> Unit)? = null,
        onSuccess: (List<SuggestionsItem>?, List<TrackingFlag>) -> Unit
    ) {
        val suggestions = apiClient
            .create(SuggesterData::class, SuggesterData::getSuggestions)
            .getSuggestions(
                locationDataRepository.currentLatitude,
                locationDataRepository.currentLongitude,
                locationDataRepository.getCountryId(),
                businessType,
                text)
        apiManager.call(
            suggestions,
            onError,
            onFinish
        ) { response ->
            val flags = response?.responseHeaders?.flags ?: listOf()
            val items = response?.suggestions?.items
            onSuccess(items, flags)
        }
    }
}
