package com.renretix.payment.businesslogic.managers.paymentproviders.decidir

/**
 * The answer of a Decidir card tokenization.
 */
interface DecidirTokenCallback {
    fun onDecidirTokenError(exception: Exception)

    fun onDecidirTokenSuccess(token: String?)
}
