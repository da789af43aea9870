/*
 * Provides the CheckOutContextWrapper interface by building CheckoutContextWrapperImpl from
 * androidContext(), the checkout state repository, wallet tracking and payment-method events, all
 * resolved from the Koin scope.
 */
package com.renretix.koin

import com.renretix.di.ext.androidContext
import com.renretix.handlers.gtmtracking.events.PaymentMethodsEvents
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.presenters.checkout.checkoutcontextwrapper.CheckOutContextWrapper
import com.renretix.presenters.checkout.checkoutcontextwrapper.CheckoutContextWrapperImpl
import com.renretix.wallet.domain.tracking.WalletTracking
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckoutContextWrapperFactory : Function2<Scope, DefinitionParameters, CheckOutContextWrapper> {
    /**
     * The declared return type is the interface, so consumers depend on CheckOutContextWrapper and
     * never see the implementation class; the four dependencies resolve left to right on each
     * call.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckOutContextWrapper =
        CheckoutContextWrapperImpl(scope.androidContext(), scope.get<CheckoutStateRepository>(), scope.get<WalletTracking>(), scope.get<PaymentMethodsEvents>())
}
