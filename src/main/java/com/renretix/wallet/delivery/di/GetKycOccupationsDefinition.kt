/*
 * Builds GetKycOccupations for Koin from ApiClient and LocationDataRepository resolved in the
 * requesting scope; whether one instance is shared depends on how this definition is registered.
 */
package com.renretix.wallet.delivery.di

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.wallet.domain.actions.GetKycOccupations
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetKycOccupationsDefinition : (Scope, DefinitionParameters) -> GetKycOccupations {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetKycOccupations(
        scope.get(ApiClient::class),
        scope.get(LocationDataRepository::class),
    )
}
