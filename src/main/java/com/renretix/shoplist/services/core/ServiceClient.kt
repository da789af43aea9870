/*
 * Groups the API client, API manager and error manager that the service extensions use to create
 * Retrofit services and run calls.
 */
package com.renretix.shoplist.services.core

import com.renretix.models.errors.ServiceError
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.servicecore.internal.core.ApiClient

interface ServiceClient {
    val apiClient: ApiClient
    val apiManager: ApiManager
    val serviceErrorManager: ServiceErrorManager

    /**
     * Turns any throwable into a ServiceError by passing it to the error manager.
     */
    fun processException(throwable: Throwable): ServiceError = serviceErrorManager.process(throwable)

    @Suppress("EmptyCompanionBlock")
    companion object {
        const val NAMED = "service_client_named"
    }
}
