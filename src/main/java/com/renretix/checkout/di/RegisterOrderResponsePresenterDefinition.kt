/*
 * Koin definition that builds a RegisterOrderResponsePresenter from seven dependencies, all
 * resolved from the scope.
 */
package com.renretix.checkout.di

import com.renretix.presenters.checkout.sendorder.RegisterOrderResponsePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RegisterOrderResponsePresenterDefinition : (Scope, DefinitionParameters) -> RegisterOrderResponsePresenter {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = RegisterOrderResponsePresenter(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
