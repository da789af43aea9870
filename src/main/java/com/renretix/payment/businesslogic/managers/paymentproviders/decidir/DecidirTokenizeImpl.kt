package com.renretix.payment.businesslogic.managers.paymentproviders.decidir

import android.content.Context
import com.renretix.models.models.payment.CreditCard

class DecidirTokenizeImpl(private val decidirWrapper: DecidirWrapper) : DecidirTokenize {

    /** Without a card there is nothing to tokenize: the callback gets the error. */
    override fun getToken(context: Context, creditCard: CreditCard?, callback: DecidirTokenCallback) {
        if (creditCard == null) {
            callback.onDecidirTokenError(IllegalArgumentException("no card to tokenize"))
        } else {
            decidirWrapper.createToken(creditCard, callback)
        }
    }
}
