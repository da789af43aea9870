/*
 * Builds GetWalletMovements for Koin from the requesting scope's Wallet and SessionProperties.
 */
package com.renretix.wallet.delivery.di

import com.renretix.commons.properties.SessionProperties
import com.renretix.wallet.domain.actions.GetWalletMovements
import com.renretix.wallet.domain.entities.Wallet
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetWalletMovementsDefinition : (Scope, DefinitionParameters) -> GetWalletMovements {
    /**
     * Resolution fails if either is unregistered; any definition parameters passed are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetWalletMovements(
        scope.get(Wallet::class),
        scope.get(SessionProperties::class),
    )
}
