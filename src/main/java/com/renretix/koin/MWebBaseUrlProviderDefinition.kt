/*
 * Provides the mobile-web base URL provider by wrapping the scope's LocationDataRepository in
 * MWebBaseUrlProviderImpl.
 */
package com.renretix.koin

import com.renretix.legal.MWebBaseUrlProvider
import com.renretix.legal.MWebBaseUrlProviderImpl
import com.renretix.models.location.repositories.LocationDataRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MWebBaseUrlProviderDefinition : Function2<Scope, DefinitionParameters, MWebBaseUrlProvider> {
    /**
     * The repository is resolved at call time, so its definition must be registered before this
     * provider is requested.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MWebBaseUrlProvider = MWebBaseUrlProviderImpl(scope.get<LocationDataRepository>())
}
