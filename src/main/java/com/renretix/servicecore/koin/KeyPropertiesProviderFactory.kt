/*
 * Builds a KeyPropertiesProvider for Koin from the AppProperties found in the calling scope.
 */
package com.renretix.servicecore.koin

import com.renretix.commons.confgproviders.KeyPropertiesProvider
import com.renretix.commons.properties.AppProperties
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object KeyPropertiesProviderFactory : (Scope, DefinitionParameters) -> KeyPropertiesProvider {
    /**
     * A new provider is made per call; AppProperties must be registered or scope.get throws.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = KeyPropertiesProvider(
        scope.get<AppProperties>()
    )
}
