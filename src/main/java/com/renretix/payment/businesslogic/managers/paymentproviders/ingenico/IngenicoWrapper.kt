package com.renretix.payment.businesslogic.managers.paymentproviders.ingenico

import com.github.ingeniconpslatam.nps.CardData
import com.github.ingeniconpslatam.nps.Nps
import com.github.ingeniconpslatam.nps.SavedCardData
import com.renretix.models.models.payment.CreditCard

/**
 * Ingenico NPS's client for a tokenizing session of a country, and the card data it tokenizes: a new card's
 * data or, for a saved card, its NPS payment method id with the security code entered now.
 */
class IngenicoWrapper(
    isProductive: Boolean,
    tokenSession: String,
    countryCode: String
) {
    val npsInstance = Nps(isProductive, tokenSession, countryCode)

    var newCardData = CardData()
        private set

    var savedCardData = SavedCardData()
        private set

    /** NPS takes the expiration as YYMM, from the card's month and its year's last two digits. */
    fun setNewCardData(creditCard: CreditCard) {
        val month = creditCard.expirationMonth.orEmpty().padStart(2, '0')
        val year = creditCard.expirationYear.orEmpty().takeLast(2)
        newCardData = CardData()
            .setNumber(creditCard.cardNumber)
            .setHolderName(creditCard.holderName)
            .setExpirationDate(year + month)
            .setSecurityCode(creditCard.securityCode)
    }

    fun setSavedCardData(tokenId: String?, cvv: String?) {
        savedCardData = SavedCardData()
            .setPaymentMethodId(tokenId)
            .setSecurityCode(cvv)
    }
}
