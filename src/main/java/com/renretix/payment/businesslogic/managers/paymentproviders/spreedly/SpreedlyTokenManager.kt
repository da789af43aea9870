/*
 * Both calls run the Spreedly client directly on the calling thread and share one path through
 * answer. That path wraps the returned card into a successful response, stores it and passes it to
 * the callback.
 */
package com.renretix.payment.businesslogic.managers.paymentproviders.spreedly

import com.renretix.models.models.payment.SpreedlyTransactionGenerateDT
import com.renretix.models.models.payment.SpreedlyTransactionRecacheDT
import com.spreedly.core.SpreedlyCore

/**
 * Keeps cards in Spreedly's vault (a new card) or gives a kept card its security code again (recache). The
 * last answer is kept until [clear].
 */
object SpreedlyTokenManager {

    var lastResponse: SpreedlyResponse? = null
        private set

    fun generateSpreedlyToken(body: SpreedlyTransactionGenerateDT, callback: SpreedlyTokenizeCallback) {
        val card = body.paymentMethod
        answer(callback) {
            SpreedlyCore.tokenize(body.environmentKey, card.fullName, card.number, card.verificationValue, card.month, card.year)
        }
    }

    fun recacheSpreedlyToken(body: SpreedlyTransactionRecacheDT, callback: SpreedlyTokenizeCallback) {
        answer(callback) { SpreedlyCore.recache(body.environmentKey, body.token, body.verificationValue) }
    }

    fun clear() {
        lastResponse = null
    }

    /**
     * Only IllegalArgumentException is caught and reported, with an empty message when it carries
     * none; on that path lastResponse keeps its earlier value.
     */
    private fun answer(callback: SpreedlyTokenizeCallback, request: () -> SpreedlyCore.PaymentMethod) {
        val method = try {
            request()
        } catch (e: IllegalArgumentException) {
            callback.spreedlyTokenFailed(e.message.orEmpty())
            return
        }
        // The success flag is always true here, because failures have already returned above.
        val response = SpreedlyResponse(
            SpreedlyTransaction(true, SpreedlyPaymentMethod(method.token, method.fingerprint, method.lastFourDigits))
        )
        lastResponse = response
        callback.spreedlyTokenGenerated(response)
    }
}
