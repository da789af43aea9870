/*
 * Provides Koin with a MandatoryPaymentAmountValidator whose only dependency is the
 * CheckoutStateRepository resolved from the current scope.
 */
package com.renretix.koin

import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.presenters.checkout.validator.MandatoryPaymentAmountValidator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal fun Scope.mandatoryPaymentAmountValidator(
    parameters: DefinitionParameters
) = MandatoryPaymentAmountValidator(
    get<CheckoutStateRepository>()
)
