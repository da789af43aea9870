/*
 * Builds PostTopUpConfirmation for Koin from the ApiClient and LocationDataRepository resolved in
 * the requesting scope.
 */
package com.renretix.wallet.delivery.di

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.wallet.domain.actions.PostTopUpConfirmation
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PostTopUpConfirmationDefinition : (Scope, DefinitionParameters) -> PostTopUpConfirmation {
    /**
     * Both must be registered or resolution fails; definition parameters are discarded, so lookup
     * arguments never reach the action.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = PostTopUpConfirmation(
        scope.get(ApiClient::class),
        scope.get(LocationDataRepository::class),
    )
}
