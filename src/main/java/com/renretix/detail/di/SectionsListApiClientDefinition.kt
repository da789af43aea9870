/*
 * Gives Koin the recipe that binds the sections list API client type to its implementation class.
 */
package com.renretix.detail.di

import com.renretix.detail.views.sectiongrid.services.SectionsListApiClient
import com.renretix.detail.views.sectiongrid.services.SectionsListApiClientImpl
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.servicecore.internal.core.ApiClient
import org.koin.core.definition.Definition

/**
 * The implementation receives the API client, API manager and service error manager, all resolved
 * when the definition runs.
 */
internal val SectionsListApiClientDefinition: Definition<SectionsListApiClient> = {
    SectionsListApiClientImpl(get<ApiClient>(),
        get<ApiManager>(), get<ServiceErrorManager>())
}
