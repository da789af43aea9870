/*
 * Koin definition for GetAllProductOptionsUseCase: each invoke creates one, with its sole
 * constructor argument looked up in the scope by type; parameters are not read.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.usecases.GetAllProductOptionsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetAllProductOptionsUseCaseDefinition : Function2<Scope, DefinitionParameters, GetAllProductOptionsUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetAllProductOptionsUseCase = GetAllProductOptionsUseCase(scope.get())
}
