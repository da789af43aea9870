package com.renretix.payment.businesslogic.managers.paymentproviders.decidir

import com.decidir.sdk.Decidir
import com.renretix.commons.properties.AppProperties
import com.renretix.models.models.payment.CreditCard

/**
 * Decidir's client, on its sandbox for demo builds.
 */
class DecidirWrapper(appProperties: AppProperties) {

    private val decidir = Decidir(appProperties.isDemoFlavor)

    /**
     * A card typed in the card form goes with its data; a saved card (no number here) by its card
     * token at Decidir, the provider card id, with the security code typed again.
     */
    fun createToken(creditCard: CreditCard, callback: DecidirTokenCallback) {
        val answer = object : Decidir.TokenCallback {
            override fun onSuccess(token: String) = callback.onDecidirTokenSuccess(token)

            override fun onError(error: Exception) = callback.onDecidirTokenError(error)
        }
        if (creditCard.cardNumber.isNullOrEmpty() && !creditCard.providerCardId.isNullOrEmpty()) {
            decidir.createToken(creditCard.providerCardId, creditCard.securityCode, answer)
        } else {
            decidir.createToken(
                creditCard.cardNumber,
                creditCard.expirationMonth,
                creditCard.expirationYear,
                creditCard.securityCode,
                creditCard.holderName,
                answer
            )
        }
    }
}
