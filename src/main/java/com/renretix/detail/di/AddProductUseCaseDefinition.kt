/*
 * Koin definition that builds an AddProductUseCase, resolving its single constructor dependency
 * from the calling scope by type; the definition parameters are ignored.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.usecases.AddProductUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AddProductUseCaseDefinition : Function2<Scope, DefinitionParameters, AddProductUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AddProductUseCase = AddProductUseCase(scope.get())
}
