package com.renretix.payment.businesslogic.managers.paymentproviders

import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentMethod

/**
 * Sends a card to the payment provider (PSP) its payment method names.
 */
interface TokenizeCardHandler {
    fun executePSPFlow(paymentMethod: PaymentMethod?, card: CreditCard, isDemoEnvironment: Boolean)
}
