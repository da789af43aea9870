/*
 * Koin definition that constructs GetProductQuantity with its single dependency taken from the
 * scope by inferred type; parameters are ignored.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.usecases.GetProductQuantity
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetProductQuantityDefinition : Function2<Scope, DefinitionParameters, GetProductQuantity> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetProductQuantity = GetProductQuantity(scope.get())
}
