package com.renretix.payment.businesslogic.managers.paymentproviders.decidir

import android.content.Context
import com.renretix.models.models.payment.CreditCard

/**
 * Turns a card into a Decidir payment token.
 */
interface DecidirTokenize {
    fun getToken(context: Context, creditCard: CreditCard?, callback: DecidirTokenCallback)
}
