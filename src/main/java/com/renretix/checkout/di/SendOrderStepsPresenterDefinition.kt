package com.renretix.checkout.di

import com.renretix.presenters.checkout.sendorder.SendOrderStepsPresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The legacy send-order presenter: its nineteen collaborators (RegisterOrderResponsePresenter, PaymentDataProvider,
 * the validators, repositories and widgets' view models) are resolved by type from the same scope chain.
 */
internal object SendOrderStepsPresenterDefinition : Function2<Scope, DefinitionParameters, SendOrderStepsPresenter> {
    /**
     * Arguments follow constructor order. Definition parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SendOrderStepsPresenter =
        SendOrderStepsPresenter(
        scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
        scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),
        scope.get(), scope.get(), scope.get()
    )
}
