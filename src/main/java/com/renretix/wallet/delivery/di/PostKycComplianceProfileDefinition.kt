/*
 * Builds PostKycComplianceProfile for Koin from ApiClient and LocationDataRepository resolved in
 * the requesting scope.
 */
package com.renretix.wallet.delivery.di

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.wallet.domain.actions.PostKycComplianceProfile
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PostKycComplianceProfileDefinition : (Scope, DefinitionParameters) -> PostKycComplianceProfile {
    /**
     * Definition parameters are discarded, so nothing passed at lookup reaches the constructed
     * action.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = PostKycComplianceProfile(
        scope.get(ApiClient::class),
        scope.get(LocationDataRepository::class),
    )
}
