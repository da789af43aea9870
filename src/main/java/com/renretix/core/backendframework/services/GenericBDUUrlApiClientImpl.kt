package com.renretix.core.backendframework.services

import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.entities.dtos.NetworkComponent
import com.renretix.core.backendframework.entities.mapping.asDomainComponent
import com.renretix.models.errors.ServiceError
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.internal.core.ApiClient
import kotlinx.coroutines.Deferred

/**
 * Implementation that retrieves a Component after a network call to a URL.
 *
 * @property apiClient The ApiClient to use.
 * @property apiManager The ApiManager to use.
 */
internal class GenericBDUUrlApiClientImpl(
    private val apiClient: ApiClient,
    private val apiManager: ApiManager
) : GenericBDUUrlApiClient {

    override fun getComponentFromUrl(
        url: String,
        onSuccess: ((Component) -> Unit)?,
        onError: ((ServiceError) -> Unit)?
    ) {
        // The cast assumes getNetworkComponent returns a Deferred of NetworkComponent; any other
        // type fails here with ClassCastException.
        val networkComponent = apiClient.create(GenericBDUUrlInterface::class, GenericBDUUrlInterface::getNetworkComponent)
            .getNetworkComponent(url) as Deferred<NetworkComponent>
        // The response is mapped to a domain Component before onSuccess; a null onSuccess drops
        // it, and onError handling is left to apiManager.
        apiManager.call(networkComponent, onError) {
            onSuccess?.invoke(it.asDomainComponent())
        }
    }
}
