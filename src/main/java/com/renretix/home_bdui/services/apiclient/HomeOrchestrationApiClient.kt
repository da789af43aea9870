/*
 * Fetches the home screen's component tree from the backend. It takes the current area, country,
 * coordinates and city from the location repository. It passes them to the HomeServices endpoint
 * and hands the deferred response to ApiManager. The result is mapped to a domain Component before
 * success is called, and failures go to the error callback.
 */
package com.renretix.home_bdui.services.apiclient

import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.entities.mapping.asDomainComponent
import com.renretix.models.errors.ServiceError
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.internal.core.ApiClient

class HomeOrchestrationApiClient(
    private val apiClient: ApiClient,
    private val apiManager: ApiManager,
    private val locationDataRepository: LocationDataRepository
) {
    fun getHomeStructure(
        success: (Component) -> Unit,
        error: (ServiceError) -> Unit
    ) {
        val service = apiClient.create(HomeServices::class, HomeServices::getHomeStructure)
        // with makes the repository's properties available unqualified, so the location values are
        // read at the moment of the call.
        with(locationDataRepository) {
            val response = service.getHomeStructure(
                areaId, countryId, currentLatitude, currentLongitude, cityName ?: ""
            )
            apiManager.call(deferred = response, onError = error, resultCallback = { success(it.asDomainComponent()) })
        }
    }
}
