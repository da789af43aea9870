package com.renretix.payment.businesslogic.managers.paymentproviders.ingenico

/**
 * The answer of an Ingenico card tokenization.
 */
interface IngenicoTokenCallback {
    fun onIngenicoTokenError(message: String?)

    fun onIngenicoTokenSuccess(token: String)
}
