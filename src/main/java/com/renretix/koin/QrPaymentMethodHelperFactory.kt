/*
 * Builds QrPaymentMethodHelper for injection, passing it the PaymentState resolved from the Koin
 * scope.
 */
package com.renretix.koin

import com.renretix.models.models.payment.PaymentState
import com.renretix.paymentmethods.utils.QrPaymentMethodHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object QrPaymentMethodHelperFactory : Function2<Scope, DefinitionParameters, QrPaymentMethodHelper> {
    /**
     * PaymentState is looked up on every call, and the parameters are not read.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): QrPaymentMethodHelper = QrPaymentMethodHelper(scope.get<PaymentState>())
}
