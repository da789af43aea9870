/*
 * Builds DeleteCard for Koin from the requesting scope's ApiClient; definition parameters are
 * ignored, so nothing passed at lookup reaches the action.
 */
package com.renretix.wallet.delivery.di

import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.wallet.domain.actions.DeleteCard
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteCardDefinition : (Scope, DefinitionParameters) -> DeleteCard {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = DeleteCard(
        scope.get(ApiClient::class),
    )
}
