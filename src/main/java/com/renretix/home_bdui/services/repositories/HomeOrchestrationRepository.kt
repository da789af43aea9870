/*
 * Forwards requests for the home structure straight to the API client. Its success and error
 * callbacks pass through unchanged, with no caching or mapping in between.
 */
package com.renretix.home_bdui.services.repositories

import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.home_bdui.services.apiclient.HomeOrchestrationApiClient
import com.renretix.models.errors.ServiceError

class HomeOrchestrationRepository(
    private val homeApiClient: HomeOrchestrationApiClient,
) {
    fun getHomeStructure(success: (component: Component) -> Unit, error: (error: ServiceError) -> Unit) =
        homeApiClient.getHomeStructure(success, error)
}
