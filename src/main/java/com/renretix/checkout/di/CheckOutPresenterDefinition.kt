/*
 * Supplies Koin with the factory for the checkout presenter. It pulls the session, scheduler,
 * tracking, send-order presenter, cart, payment-token, header and checkout-state collaborators out
 * of the scope that resolves it. Nothing is cached here: each call to invoke makes fresh lookups.
 * Whether those lookups return shared or new instances is decided by each collaborator's own
 * definition.
 */
package com.renretix.checkout.di

import com.renretix.cart.service.CartManager
import com.renretix.cart.service.implementation.session.utils.DeliveryTimeHelper
import com.renretix.checkout.tracking.CheckOutTrackingWrapper
import com.renretix.commons.flows.joker.JokerHelper
import com.renretix.commons.flows.donations.DonationCheckoutManager
import com.renretix.commons.flows.tips.TipCheckoutHelper
import com.renretix.commons.flows.useractivation.UserActivationFlows
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.payments.repositories.OnlinePaymentTokenRepository
import com.renretix.presenters.checkout.CheckOutPresenter
import com.renretix.presenters.checkout.checkoutcontextwrapper.CheckOutContextWrapper
import com.renretix.presenters.checkout.header.CheckOutHeaderMaker
import com.renretix.presenters.checkout.sendorder.SendOrderStepsPresenter
import com.renretix.servicecore.internal.scheduler.TaskScheduler

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The object holds no fields, so it can be passed wherever a Koin definition function is expected.
 * Each lookup names its type explicitly. Where the types differ, a change in the presenter's
 * constructor therefore shows up here as a compile error rather than as a wrong binding at
 * runtime.
 */
internal object CheckOutPresenterDefinition : Function2<Scope, DefinitionParameters, CheckOutPresenter> {
    /**
     * Sixteen positional arguments in constructor order. Any unbound type aborts creation at that
     * lookup. Session and CurrentState are read when the presenter is created, so it receives
     * whatever instances the scope holds at that moment. Definition parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckOutPresenter = CheckOutPresenter(
        scope.get<Session>(),
        scope.get<TaskScheduler>(),
        scope.get<CheckOutTrackingWrapper>(),
        scope.get<SendOrderStepsPresenter>(),
        scope.get<CurrentState>(),
        scope.get<FwfExecutor>(),
        scope.get<UserActivationFlows>(),
        scope.get<JokerHelper>(),
        scope.get<TipCheckoutHelper>(),
        scope.get<DonationCheckoutManager>(),
        scope.get<CartManager>(),
        scope.get<OnlinePaymentTokenRepository>(),
        scope.get<CheckOutHeaderMaker>(),
        scope.get<CheckOutContextWrapper>(),
        scope.get<DeliveryTimeHelper>(),
        scope.get<CheckoutStateRepository>()
    )
}
