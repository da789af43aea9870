package com.renretix.payment.businesslogic.managers.paymentproviders.decidir

import com.decidir.sdk.Decidir
import com.renretix.commons.properties.AppProperties
import com.renretix.models.models.payment.CreditCard

/**
 * Decidir's client, on its sandbox for demo builds.
 */
class DecidirWrapper(appProperties: AppProperties) {

    private val decidir = Decidir(appProperties.isDemoFlavor)

    fun createToken(creditCard: CreditCard, callback: DecidirTokenCallback) {
        decidir.createToken(
            creditCard.cardNumber,
            creditCard.expirationMonth,
            creditCard.expirationYear,
            creditCard.securityCode,
            creditCard.holderName,
            object : Decidir.TokenCallback {
                override fun onSuccess(token: String) = callback.onDecidirTokenSuccess(token)

                override fun onError(error: Exception) = callback.onDecidirTokenError(error)
            }
        )
    }
}
