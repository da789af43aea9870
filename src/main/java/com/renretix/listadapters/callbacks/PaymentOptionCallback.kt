package com.renretix.listadapters.callbacks

/** A payment method of the filters was tapped. */
interface PaymentOptionCallback {
    fun onPaymentOptionClicked()
}
