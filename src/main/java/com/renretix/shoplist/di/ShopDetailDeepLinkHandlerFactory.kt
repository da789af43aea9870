/*
 * Koin definition that constructs a new ShopDetailDeepLinkHandler each time; the handler has no
 * constructor dependencies, so the scope and definition parameters are ignored.
 */
package com.renretix.shoplist.di

import com.renretix.shoplist.navigation.ShopDetailDeepLinkHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShopDetailDeepLinkHandlerFactory : Function2<Scope, DefinitionParameters, ShopDetailDeepLinkHandler> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): ShopDetailDeepLinkHandler {
        return ShopDetailDeepLinkHandler()
    }
}
