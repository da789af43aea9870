package com.renretix.location_flows.services.apiclient

import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.location_core.services.apiclient.UserAddressApiClient as CoreUserAddressApiClient
import com.renretix.location_core.services.apiclient.UserAddressApiClientImpl as CoreUserAddressApiClientImpl

/**
 * The user's saved addresses on the backend, as the location flows reach them: location core's
 * client under the flows' own name.
 */
interface UserAddressApiClient : CoreUserAddressApiClient

class UserAddressApiClientImpl(
    apiClient: ApiClient,
    apiManager: ApiManager,
    serviceErrorManager: ServiceErrorManager = PeyaKoinJavaComponent.get(ServiceErrorManager::class.java)
) : UserAddressApiClient, CoreUserAddressApiClient by CoreUserAddressApiClientImpl(apiClient, apiManager, serviceErrorManager)
