/*
 * Returns a new ShopListDeepLinkHandler whenever Koin invokes it, without reading the scope or the
 * definition parameters, because the handler takes none.
 */
package com.renretix.shoplist.di

import com.renretix.shoplist.navigation.ShopListDeepLinkHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShopListDeepLinkHandlerFactory : Function2<Scope, DefinitionParameters, ShopListDeepLinkHandler> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): ShopListDeepLinkHandler {
        return ShopListDeepLinkHandler()
    }
}
