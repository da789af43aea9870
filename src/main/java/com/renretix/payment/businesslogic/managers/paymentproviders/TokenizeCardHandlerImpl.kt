/*
 * Sends a card to a tokenization flow on TokenizeManager based on the payment method type.
 * Spreedly is checked first, then Decidir. A method that matches neither, including a null one,
 * throws IllegalArgumentException.
 */
package com.renretix.payment.businesslogic.managers.paymentproviders

import com.renretix.models.extensions.isBooleanAndTrue
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentMethod

class TokenizeCardHandlerImpl(
    private val locationDataRepository: LocationDataRepository,
    private val tokenizeManager: TokenizeManager
) : TokenizeCardHandler {
    override fun executePSPFlow(paymentMethod: PaymentMethod?, card: CreditCard, isDemoEnvironment: Boolean) {
        if (paymentMethod?.isSpreedlyType.isBooleanAndTrue())
            // The manager is passed in as its own Spreedly callback. The location country code
            // selects the merchant data for this flow.
            tokenizeManager.executeSpreedlyFlow(tokenizeManager, locationDataRepository.countryCode, card)
        else if (paymentMethod?.isDecidirType.isBooleanAndTrue())
            tokenizeManager.executeDecidirFlow(card)
        else throw IllegalArgumentException("Ensure that the payment method exist")
    }
}
