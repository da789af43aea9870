/*
 * Koin definition that creates a GetCartStateUseCase from the one dependency the scope resolves by
 * its parameter type; definition parameters are ignored.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.usecases.GetCartStateUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetCartStateUseCaseDefinition : Function2<Scope, DefinitionParameters, GetCartStateUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCartStateUseCase = GetCartStateUseCase(scope.get())
}
