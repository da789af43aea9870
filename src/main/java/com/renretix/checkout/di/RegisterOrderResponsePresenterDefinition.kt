package com.renretix.checkout.di

import com.renretix.checkout.businesslogic.presenters.RegisterOrderResponsePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition: each scope.get() resolves its argument by the constructor parameter's type, and
 * the DefinitionParameters are never read.
 */
internal object RegisterOrderResponsePresenterDefinition : (Scope, DefinitionParameters) -> RegisterOrderResponsePresenter {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = RegisterOrderResponsePresenter(
        session = scope.get(),
        tracker = scope.get(),
        paymentErrorGenerator = scope.get(),
        fwfExecutor = scope.get(),
        checkoutStateRepository = scope.get(),
        locationDataRepository = scope.get(),
        checkOutTracking = scope.get()
    )
}
