package com.renretix.servicecore.apiclients.base

import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.servicecore.internal.core.ApiClient

/**
 * Base of the feature API clients: the service factory, the call runner and the error mapper.
 */
abstract class BaseApiClient(
    protected val apiClient: ApiClient,
    protected val apiManager: ApiManager,
    protected val serviceErrorManager: ServiceErrorManager
)
