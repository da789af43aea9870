/*
 * Builds GetKycCompliance for Koin from the ApiClient and LocationDataRepository resolved in the
 * requesting scope, the same pair the other KYC definitions take.
 */
package com.renretix.wallet.delivery.di

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.wallet.domain.actions.GetKycCompliance
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetKycComplianceDefinition : (Scope, DefinitionParameters) -> GetKycCompliance {
    /**
     * Definition parameters are ignored here.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetKycCompliance(
        scope.get(ApiClient::class),
        scope.get(LocationDataRepository::class),
    )
}
