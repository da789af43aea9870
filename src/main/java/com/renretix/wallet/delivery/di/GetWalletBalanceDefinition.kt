/*
 * Builds GetWalletBalance for Koin from the scope's Wallet and SessionProperties, the same inputs
 * the balance-safe and movements definitions use.
 */
package com.renretix.wallet.delivery.di

import com.renretix.commons.properties.SessionProperties
import com.renretix.wallet.domain.actions.GetWalletBalance
import com.renretix.wallet.domain.entities.Wallet
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetWalletBalanceDefinition : (Scope, DefinitionParameters) -> GetWalletBalance {
    /**
     * Definition parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetWalletBalance(
        scope.get(Wallet::class),
        scope.get(SessionProperties::class),
    )
}
