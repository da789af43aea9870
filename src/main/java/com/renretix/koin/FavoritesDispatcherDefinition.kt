/*
 * Koin definition function that builds FavoritesDispatcher from the object returned by the scope's
 * androidApplication() extension.
 */
package com.renretix.koin

import com.renretix.di.ext.androidApplication
import com.renretix.gtmtracking.favorites.FavoritesDispatcher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FavoritesDispatcherDefinition : Function2<Scope, DefinitionParameters, FavoritesDispatcher> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FavoritesDispatcher {
        // The dispatcher receives that application object as its sole constructor argument.
        return FavoritesDispatcher(
            scope.androidApplication()
        )
    }
}
