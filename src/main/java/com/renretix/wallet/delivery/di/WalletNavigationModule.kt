/*
 * Registers the wallet's navigation flows and deep-link handlers as Koin singletons whenever this
 * object is invoked as a function on a Module.
 */
package com.renretix.wallet.delivery.di

import com.renretix.commons.flows.WalletFLows
import com.renretix.wallet.delivery.deeplinks.CorporateEmailDeepLinkHandler
import com.renretix.wallet.delivery.deeplinks.WalletHomeDeepLinkHandler
import org.koin.core.module.Module

internal object WalletNavigationModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<WalletFLows>(definition = WalletNavigationDefinition)
        module.single<WalletHomeDeepLinkHandler>(definition = WalletHomeDeepLinkHandlerDefinition)
        // Built by an inline lambda with no dependencies, unlike the two entries above.
        module.single<CorporateEmailDeepLinkHandler> { CorporateEmailDeepLinkHandler() }
    }
}
