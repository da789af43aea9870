/*
 * Koin definition function that returns a new CategoryListDeepLinkHandler on each call; the
 * handler takes no dependencies, so the scope and parameters go unused.
 */
package com.renretix.shoplist.di

import com.renretix.shoplist.navigation.CategoryListDeepLinkHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CategoryListDeepLinkHandlerFactory : Function2<Scope, DefinitionParameters, CategoryListDeepLinkHandler> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): CategoryListDeepLinkHandler {
        return CategoryListDeepLinkHandler()
    }
}
