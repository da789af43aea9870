/*
 * Routes a provider name to one of two tokenizers and adapts each tokenizer's callback to a single
 * String listener. callTokenize picks the tokenizer by exact match against the constants in
 * PSPList. It builds a fresh test card and passes a callback whose success and error both end in
 * the listener, with error text prefixed by "error: ".
 */
package com.renretix.payment.utils.pspFlowTestHelper

import android.content.Context
import com.renretix.commons.properties.AppProperties
import com.renretix.models.models.payment.CreditCard
import com.renretix.payment.businesslogic.managers.paymentproviders.decidir.DecidirTokenCallback
import com.renretix.payment.businesslogic.managers.paymentproviders.decidir.DecidirTokenize
import com.renretix.payment.businesslogic.managers.paymentproviders.ingenico.IngenicoTokenCallback
import com.renretix.payment.businesslogic.managers.paymentproviders.ingenico.TokenizeManagerIngenico

/**
 * Tokenizes a test card with the payment provider (PSP) named, and reports the token or the error as text.
 */
class PspFlowTestHelper(
    private val context: Context,
    private val appProperties: AppProperties,
    private val tokenizeManagerIngenico: TokenizeManagerIngenico,
    private val decidirTokenize: DecidirTokenize
) {

    companion object {
        const val INGENICO = "INGENICO"
        const val DECIDIR = "DECIDIR"

        /**
         * The names a caller can offer; any other string makes callTokenize answer "psp not
         * found".
         */
        val PSPList: List<String> = listOf(INGENICO, DECIDIR)
    }

    fun callTokenize(pspName: String, listener: (String) -> Unit) {
        when (pspName) {
            INGENICO -> tokenizeManagerIngenico.init(appProperties.isDemoFlavor, testCard(), object : IngenicoTokenCallback {
                override fun onIngenicoTokenError(message: String?) = listener("error: $message")

                override fun onIngenicoTokenSuccess(token: String) = listener(token)
            })
            DECIDIR -> decidirTokenize.getToken(context, testCard(), object : DecidirTokenCallback {
                override fun onDecidirTokenError(exception: Exception) = listener("error: ${exception.message}")

                // token is nullable here, so a null success token reaches the listener as the text
                // "null".
                override fun onDecidirTokenSuccess(token: String?) = listener(token.toString())
            })
            else -> listener("psp not found")
        }
    }

    /**
     * A new card is built on every call, so a change one tokenizer makes to its card cannot reach
     * the next call.
     */
    private fun testCard() = CreditCard().apply {
        cardNumber = "4111111111111111"
        holderName = "test user"
        expirationMonth = "12"
        expirationYear = "2030"
        securityCode = "123"
    }
}
