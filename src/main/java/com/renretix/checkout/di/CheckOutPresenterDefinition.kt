package com.renretix.checkout.di

import com.renretix.cart.service.CartManager
import com.renretix.cart.service.implementation.session.utils.DeliveryTimeHelper
import com.renretix.checkout.businesslogic.presenters.CheckOutPresenter
import com.renretix.checkout.businesslogic.presenters.SendOrderStepsPresenter
import com.renretix.checkout.businesslogic.tracking.CheckOutTracking
import com.renretix.checkout.view.extensions.CheckoutContextWrapper
import com.renretix.commons.flows.donations.DonationCheckoutManager
import com.renretix.commons.flows.tips.TipCheckoutHelper
import com.renretix.commons.flows.useractivation.UserActivationFlows
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.CurrentState
import com.renretix.servicecore.internal.scheduler.TaskScheduler

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * SendOrderStepsPresenter is itself resolved from the scope. Its own dependencies must therefore
 * resolve before this presenter can be built.
 */
internal object CheckOutPresenterDefinition : Function2<Scope, DefinitionParameters, CheckOutPresenter> {
    /**
     * Fourteen positional arguments in constructor order. Any unbound type aborts creation at that
     * lookup. Session and CurrentState are read when the presenter is created, so it receives
     * whatever instances the scope holds at that moment. Definition parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckOutPresenter = CheckOutPresenter(
        scope.get<Session>(),
        scope.get<TaskScheduler>(),
        scope.get<CheckOutTracking>(),
        scope.get<SendOrderStepsPresenter>(),
        scope.get<CurrentState>(),
        scope.get<FwfExecutor>(),
        scope.get<UserActivationFlows>(),
        scope.get<TipCheckoutHelper>(),
        scope.get<DonationCheckoutManager>(),
        scope.get<CartManager>(),
        scope.get<CheckoutContextWrapper>(),
        scope.get<DeliveryTimeHelper>(),
        scope.get<CheckoutStateRepository>(),
        scope.get<LocationDataRepository>()
    )
}
