/*
 * Builds a PickUpApiClientImpl for Koin from three objects resolved from the scope: the ApiClient,
 * the ApiManager and the ServiceErrorManager. ApiClientModule registers it as a factory, so each
 * lookup gets a new client, and the definition parameters are unused.
 */
package com.renretix.shoplist.di

import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.shoplist.services.client.PickUpApiClient
import com.renretix.shoplist.services.client.impl.PickUpApiClientImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PickUpApiClientFactory : Function2<Scope, DefinitionParameters, PickUpApiClient> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): PickUpApiClient =
        PickUpApiClientImpl(
            scope.get<ApiClient>(),
            scope.get<ApiManager>(),
            scope.get<ServiceErrorManager>(),
        )
}
