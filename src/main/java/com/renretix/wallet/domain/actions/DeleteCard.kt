/*
 * Deletes a saved credit card by forwarding its id to the payment service and returning that
 * service's result.
 */
package com.renretix.wallet.domain.actions

import com.renretix.models.results.DeleteCreditCardResult
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.wallet.infrastructure.services.PaymentService

class DeleteCard(apiClient: ApiClient) {

    /**
     * The service is created once per DeleteCard, from the ApiClient, with the deleteCreditCard
     * function reference.
     */
    private val paymentService: PaymentService = apiClient.create(PaymentService::class, PaymentService::deleteCreditCard)

    /**
     * The cardId is forwarded as given, including null.
     */
    suspend operator fun invoke(cardId: String?): DeleteCreditCardResult {
        return paymentService.deleteCreditCard(cardId)
    }
}
