/*
 * Koin definition returning a fresh PickUpMapDeepLinkHandler per call; the handler needs no
 * dependencies, so the scope and parameters go unused.
 */
package com.renretix.shoplist.di

import com.renretix.shoplist.navigation.PickUpMapDeepLinkHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PickUpMapDeepLinkHandlerFactory : Function2<Scope, DefinitionParameters, PickUpMapDeepLinkHandler> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): PickUpMapDeepLinkHandler {
        return PickUpMapDeepLinkHandler()
    }
}
