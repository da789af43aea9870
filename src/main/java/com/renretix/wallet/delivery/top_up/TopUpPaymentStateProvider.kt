/*
 * Lazily supplies a PaymentState. Each invoke resolves it from the Koin container behind the given
 * PeyaKoinComponent, using the stored qualifier and parameters.
 */
package com.renretix.wallet.delivery.top_up

import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.models.payment.PaymentState
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class TopUpPaymentStateProvider(
    private val component : PeyaKoinComponent,
    private val qualifier : Qualifier?,
    private val parameters: ParametersDefinition?
):
    () -> PaymentState  {

    override fun invoke(): PaymentState  {
        // The lookup runs on every call, so nothing is cached in this class.
        return component.getKoin().get(qualifier, parameters)
    }
}
