/*
 * Exposes a card-type lookup and the include-payment-methods setting. It bridges the payments
 * API's success and error lambdas to an AuthorizationAndCaptureCallback, and prefers a
 * manager-held value over a stored preference.
 */
package com.renretix.payment.services.repositories

import com.renretix.models.payments.repositories.AuthorizationAndCaptureCallback
import com.renretix.models.payments.repositories.PaymentMethodsRepository
import com.renretix.models.utils.preferences.PreferencesRepository
import com.renretix.payment.businesslogic.managers.IncludePaymentMethodsManager
import com.renretix.payment.services.apiclient.PaymentsApi

class PaymentMethodsRepositoryImpl(
    private val includePaymentMethodsManager: IncludePaymentMethodsManager,
    private val preferencesRepository: PreferencesRepository,
    private val paymentsApi: PaymentsApi
) : PaymentMethodsRepository {

    override fun getCardType(
        bin: String,
        countryCode: String,
        callback: AuthorizationAndCaptureCallback
    ) {
        // Only the card type from the result reaches the callback. On error, only the throwable is
        // passed on, and the lambda's other two arguments are ignored.
        paymentsApi.getCardType(
            bin,
            countryCode,
            { callback.success(it.cardType) },
            { throwable, _, _ -> callback.error(throwable) }
        )
    }

    override fun getIncludePaymentMethods(): String =
        if (includePaymentMethodsManager.getIncludePaymentMethods().isNotBlank()) {
            includePaymentMethodsManager.getIncludePaymentMethods()
        } else {
            preferencesRepository.findIncludePaymentMethods() ?: ""
        }
}
