package com.renretix.payment.businesslogic.managers

import com.renretix.models.models.Session
import com.renretix.models.models.shopping.CurrentState
import com.renretix.models.payments.repositories.PaymentDataRepository

/**
 * The payment methods the shops are asked to include: the keys of the payment providers that the app init
 * enabled, comma separated. Each answer that names some is also stored in the preferences, for the next start.
 */
class IncludePaymentMethodsManager(
    private val session: Session,
    private val currentState: CurrentState,
    private val paymentDataRepository: PaymentDataRepository
) {

    fun getIncludePaymentMethods(): String {
        val includePaymentMethods = paymentDataRepository.paymentDataItems
            ?.values
            ?.filter { it.isEnabled }
            ?.joinToString(",") { it.key }
            .orEmpty()
        if (includePaymentMethods.isNotBlank()) {
            paymentDataRepository.setPreferencesDataItems(includePaymentMethods)
        }
        return includePaymentMethods
    }
}
