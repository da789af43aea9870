/*
 * Creates a GetProductByIdUseCase when Koin calls it, resolving the one constructor argument from
 * the scope by type; parameters stay unused.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.usecases.GetProductByIdUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetProductByIdUseCaseDefinition : Function2<Scope, DefinitionParameters, GetProductByIdUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetProductByIdUseCase = GetProductByIdUseCase(scope.get())
}
