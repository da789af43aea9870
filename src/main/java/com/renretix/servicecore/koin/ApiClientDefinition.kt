/*
 * Builds the ApiClient binding for Koin by resolving a generator from the calling scope and
 * passing it to ApiClientImpl; the definition parameters are ignored and no state is kept.
 */
package com.renretix.servicecore.koin

import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.implementations.ApiClientImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ApiClientDefinition : (Scope, DefinitionParameters) -> ApiClient {
    override fun invoke(scope: Scope, params: DefinitionParameters): ApiClient {
        return scope.run {
            ApiClientImpl(generator = get())
        }
    }
}
