/*
 * Binds the identity card validation client to the shared base API client, passing its three
 * collaborators straight to the BaseApiClient constructor and adding no members of its own.
 */
package com.renretix.detail.services.apiclient

import com.renretix.servicecore.apiclients.base.BaseApiClient
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.servicecore.internal.core.ApiClient

internal class IdentityCardValidationApiClientImpl(
    apiClient: ApiClient,
    apiManager: ApiManager,
    serviceErrorManager: ServiceErrorManager
) : BaseApiClient(apiClient, apiManager, serviceErrorManager), IdentityCardValidationApiClient
