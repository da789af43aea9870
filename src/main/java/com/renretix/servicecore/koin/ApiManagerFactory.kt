/*
 * Builds an ApiManagerImpl for Koin from an ApiCaller and a ServiceErrorManager resolved in the
 * calling scope.
 */
package com.renretix.servicecore.koin

import com.renretix.servicecore.apiclients.caller.ApiCaller
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.apiclients.manager.ApiManagerImpl
import com.renretix.servicecore.erros.ServiceErrorManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ApiManagerFactory : (Scope, DefinitionParameters) -> ApiManager {
    /**
     * Both dependencies must be registered, as the apiManager module does; scope.get throws if
     * either is absent.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): ApiManager = ApiManagerImpl(
        scope.get<ApiCaller>(),
        scope.get<ServiceErrorManager>(),
    )
}
