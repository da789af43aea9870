/*
 * Koin definition for TrackAddToCartUseCase: each scope.get() resolves one constructor argument by
 * its declared type, so both types must be registered in the scope; parameters are ignored.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.usecases.TrackAddToCartUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TrackAddToCartUseCaseDefinition : Function2<Scope, DefinitionParameters, TrackAddToCartUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TrackAddToCartUseCase = TrackAddToCartUseCase(scope.get(), scope.get())
}
