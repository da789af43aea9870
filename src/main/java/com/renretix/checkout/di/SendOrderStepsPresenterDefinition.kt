package com.renretix.checkout.di

import com.renretix.checkout.businesslogic.presenters.RegisterOrderResponsePresenter
import com.renretix.checkout.businesslogic.presenters.SendOrderStepsPresenter
import com.renretix.models.models.payment.PaymentDataProvider

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Needs RegisterOrderResponsePresenter and PaymentDataProvider bound in the same scope chain.
 */
internal object SendOrderStepsPresenterDefinition : Function2<Scope, DefinitionParameters, SendOrderStepsPresenter> {
    /**
     * Arguments follow constructor order. Definition parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SendOrderStepsPresenter =
        SendOrderStepsPresenter(
        scope.get<RegisterOrderResponsePresenter>(),
        scope.get<PaymentDataProvider>()
    )
}
