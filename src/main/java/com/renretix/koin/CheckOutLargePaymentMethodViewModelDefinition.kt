/*
 * Creates a fresh CheckOutLargePaymentMethodViewModel on each call, with no dependencies taken
 * from the Koin scope.
 */
package com.renretix.koin

import com.renretix.presenters.checkout.paymentmethod.CheckOutLargePaymentMethodViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal fun Scope.checkOutLargePaymentMethodViewModel(parameters: DefinitionParameters) = CheckOutLargePaymentMethodViewModel()
