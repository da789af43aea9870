/*
 * Supplies a Koin definition that builds the wallet home deep-link handler.
 */
package com.renretix.wallet.delivery.di

import com.renretix.wallet.delivery.deeplinks.WalletHomeDeepLinkHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object WalletHomeDeepLinkHandlerDefinition : (Scope, DefinitionParameters) ->
        WalletHomeDeepLinkHandler {
    /**
     * Neither the scope nor the parameters are read; each call returns a new handler.
     */
    override fun invoke( @Suppress("UNUSED_PARAMETER") scope: Scope, parameters: DefinitionParameters) = WalletHomeDeepLinkHandler()
}
