/*
 * Constructs AppInitApiClientImpl for Koin from four dependencies taken from the calling scope:
 * the core ApiClient, ApiManager, and the app and user property holders.
 */
package com.renretix.servicecore.koin

import com.renretix.commons.properties.AppProperties
import com.renretix.commons.properties.UserProperties
import com.renretix.servicecore.apiclients.AppInitApiClient
import com.renretix.servicecore.apiclients.AppInitApiClientImpl
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.internal.core.ApiClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppInitApiClientFactory : (Scope, DefinitionParameters) -> AppInitApiClient {
    /**
     * ApiManager comes from the apiManager module; the other three must be registered in some
     * loaded module, or scope.get throws.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): AppInitApiClient = AppInitApiClientImpl(
        scope.get<ApiClient>(),
        scope.get<ApiManager>(),
        scope.get<AppProperties>(),
        scope.get<UserProperties>(),
    )
}
