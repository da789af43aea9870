package com.renretix.paymentmethods.presenter

import com.renretix.paymentui.cardform.tracking.PaymentMethodsEvents

/**
 * The payment methods screens' tracking: a card added from the wallet's top-up.
 */
class PaymentMethodsTracking(private val paymentMethodsEvents: PaymentMethodsEvents) {

    fun topUpAddCard() {
        paymentMethodsEvents.topUpAddCard()
    }
}
