/*
 * Builds GetWalletBalanceSafe for Koin from the Wallet and SessionProperties resolved in the
 * requesting scope; it takes the same inputs as GetWalletBalance.
 */
package com.renretix.wallet.delivery.di

import com.renretix.commons.properties.SessionProperties
import com.renretix.wallet.domain.actions.GetWalletBalanceSafe
import com.renretix.wallet.domain.entities.Wallet
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetWalletBalanceSafeDefinition : (Scope, DefinitionParameters) -> GetWalletBalanceSafe {
    /**
     * Lookup parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetWalletBalanceSafe(
        scope.get(Wallet::class),
        scope.get(SessionProperties::class),
    )
}
