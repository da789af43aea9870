/*
 * Builds GetCardConfig for Koin from the ApiClient and LocationDataRepository resolved in the
 * requesting scope.
 */
package com.renretix.wallet.delivery.di

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.wallet.domain.actions.GetCardConfig
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetCardConfigDefinition : (Scope, DefinitionParameters) -> GetCardConfig {
    /**
     * Lookup fails if either dependency is unregistered; definition parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetCardConfig(
        scope.get(ApiClient::class),
        scope.get(LocationDataRepository::class),
    )
}
