/*
 * Creates a CashAmountFieldValidator each time Koin invokes it, taking the checkout and payment
 * state repositories from the calling scope; its function signature lets it serve directly as a
 * definition.
 */
package com.renretix.checkout.di

import com.renretix.checkout.businesslogic.handlers.validators.CashAmountFieldValidator
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.payments.repositories.PaymentStateRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CashAmountFieldValidatorFactory : Function2<Scope, DefinitionParameters, CashAmountFieldValidator> {
    /**
     * Both repositories must already be registered in Koin, or the scope lookup throws at the
     * moment the validator is requested.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.DefinitionParameters):
        CashAmountFieldValidator = CashAmountFieldValidator(
        checkoutStateRepository = scope.get<CheckoutStateRepository>(),
        paymentStateRepository = scope.get<PaymentStateRepository>()
    )
}
