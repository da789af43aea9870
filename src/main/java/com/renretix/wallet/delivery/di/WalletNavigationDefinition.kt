/*
 * Supplies a Koin definition that maps the wallet flows contract to WalletNavigation.
 */
package com.renretix.wallet.delivery.di

import com.renretix.commons.flows.WalletFLows
import com.renretix.wallet.infrastructure.WalletNavigation
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WalletNavigationDefinition : (Scope, DefinitionParameters) -> WalletFLows {
    /**
     * Returns the existing WalletNavigation value instead of building one, so scope and parameters
     * play no part.
     */
    override fun invoke(@Suppress("UNUSED_PARAMETER") scope: Scope, parameters: DefinitionParameters): WalletFLows = WalletNavigation
}
