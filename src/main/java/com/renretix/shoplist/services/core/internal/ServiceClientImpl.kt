package com.renretix.shoplist.services.core.internal

import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.shoplist.services.core.ServiceClient

/** The shop list's way to the app's services: their clients, their caller and their error reading. */
internal class ServiceClientImpl(
    override val apiClient: ApiClient,
    override val apiManager: ApiManager,
    errorManager: ServiceErrorManager
) : ServiceClient {
    override val serviceErrorManager: ServiceErrorManager = errorManager
}
