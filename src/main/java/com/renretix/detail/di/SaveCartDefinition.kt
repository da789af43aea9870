/*
 * Creates a SaveCart when Koin invokes it, with its one dependency resolved from the scope by
 * type; parameters are ignored.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.usecases.SaveCart
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SaveCartDefinition : Function2<Scope, DefinitionParameters, SaveCart> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SaveCart = SaveCart(scope.get())
}
