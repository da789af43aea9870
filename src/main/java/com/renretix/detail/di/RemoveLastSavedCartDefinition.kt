/*
 * Builds RemoveLastSavedCart for Koin, passing the scope's instance of its constructor parameter
 * type; the definition parameters are ignored.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.usecases.RemoveLastSavedCart
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RemoveLastSavedCartDefinition : Function2<Scope, DefinitionParameters, RemoveLastSavedCart> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RemoveLastSavedCart = RemoveLastSavedCart(scope.get())
}
