/*
 * Builds GetExpirations for Koin from the scope's Wallet and SessionProperties rather than
 * ApiClient, so a Wallet definition must be reachable from the scope.
 */
package com.renretix.wallet.delivery.di

import com.renretix.commons.properties.SessionProperties
import com.renretix.wallet.domain.actions.GetExpirations
import com.renretix.wallet.domain.entities.Wallet
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetExpirationsDefinition : (Scope, DefinitionParameters) -> GetExpirations {
    /**
     * Parameters passed at lookup are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetExpirations(
        scope.get(Wallet::class),
        scope.get(SessionProperties::class),
    )
}
