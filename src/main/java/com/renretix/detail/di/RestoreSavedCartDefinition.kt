/*
 * Koin definition that creates a RestoreSavedCart from the single dependency the scope resolves by
 * type; definition parameters are not read.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.usecases.RestoreSavedCart
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RestoreSavedCartDefinition : Function2<Scope, DefinitionParameters, RestoreSavedCart> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RestoreSavedCart = RestoreSavedCart(scope.get())
}
