/*
 * Builds GetKycTaxIdSuggestion for Koin from the requesting scope's ApiClient and
 * LocationDataRepository.
 */
package com.renretix.wallet.delivery.di

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.wallet.domain.actions.GetKycTaxIdSuggestion
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetKycTaxIdSuggestionDefinition : (Scope, DefinitionParameters) -> GetKycTaxIdSuggestion {
    /**
     * Both lookups fail at resolution time if a dependency is missing; values passed as definition
     * parameters are discarded.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetKycTaxIdSuggestion(
        scope.get(ApiClient::class),
        scope.get(LocationDataRepository::class),
    )
}
