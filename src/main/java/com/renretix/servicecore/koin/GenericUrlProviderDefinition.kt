/*
 * Builds a GenericUrlProviderImpl from the context, app properties and location data repository
 * resolved out of the Koin scope.
 */
package com.renretix.servicecore.koin

import com.renretix.servicecore.internal.utils.generic.GenericUrlProvider
import com.renretix.servicecore.internal.utils.generic.GenericUrlProviderImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GenericUrlProviderDefinition : (Scope, DefinitionParameters) -> GenericUrlProvider {
    override fun invoke(scope: Scope, params: DefinitionParameters): GenericUrlProvider {
        return scope.run {
            // Each get() takes its type from the constructor parameter, so all three must already
            // be bound or Koin fails to resolve them.
            GenericUrlProviderImpl(
                context = get(),
                appProperties = get(),
                locationDataRepository = get()
            )
        }
    }
}
