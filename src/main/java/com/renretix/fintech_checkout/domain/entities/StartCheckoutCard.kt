/*
 * Models a card from the checkout-start flow and maps it onto the CreditCard model, linking its
 * PaymentMethod to the card id.
 */
package com.renretix.fintech_checkout.domain.entities

import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentMethod

data class StartCheckoutCard(
    val id: Long,
    val suffix: String,
    val expireDate: String,
    val bin: String,
    val cardName: String,
    val cardBrand: String,
    val providerId: Int,
    val providerCardId: String,
    val type: String,
    val icon: String,
    val provider: String,
    val promoText: String,
    val bankName: String,
    val paymentMethod: PaymentMethod,
    val requiresSecurityCode: Boolean
) {
    fun toCreditCard(): CreditCard {
        // Changes the held PaymentMethod in place so its cardId matches this card. The same object
        // is then attached to the returned CreditCard, so both refer to it.
        paymentMethod.cardId = id
        return CreditCard().also { creditCard ->
            creditCard.id = id
            creditCard.suffix = suffix
            creditCard.expiration = expireDate
            creditCard.bin = bin
            creditCard.cardName = cardName
            creditCard.providerCardId = providerCardId
            // Field names differ here: type goes to cardOperationType and cardBrand goes to
            // cardType.
            creditCard.cardOperationType = type
            creditCard.cardType = cardBrand
            creditCard.paymentMethod = paymentMethod
            creditCard.image = icon
            creditCard.requiresSecurityCode = requiresSecurityCode
        }
    }
}
