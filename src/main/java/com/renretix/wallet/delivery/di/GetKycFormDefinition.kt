/*
 * Builds GetKycForm for Koin by resolving ApiClient and LocationDataRepository from the requesting
 * scope.
 */
package com.renretix.wallet.delivery.di

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.wallet.domain.actions.GetKycForm
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetKycFormDefinition : (Scope, DefinitionParameters) -> GetKycForm {
    /**
     * Resolution fails if either is unregistered; lookup parameters are never read.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetKycForm(
        scope.get(ApiClient::class),
        scope.get(LocationDataRepository::class),
    )
}
