/*
 * Loads a user's saved payment instruments from the Cerberus API. It hands the caller the purchase
 * intent id together with the card list, after filling each card's month and year fields from its
 * expiration text. The request is built from the arguments exactly as given. The API's error
 * callback is mapped to onFailure, with a null message turned into an empty string.
 */
package com.renretix.payment.services.repositories

import com.renretix.models.models.payment.CreditCard
import com.renretix.models.payments.callbacks.PaymentInstrumentsCallback
import com.renretix.models.payments.repositories.InstrumentsRepository
import com.renretix.payment.services.apiclient.ApiResult
import com.renretix.payment.services.apiclient.CerberusApi
import com.renretix.payment.services.dtos.InstrumentsRequest
import com.renretix.payment.services.dtos.InstrumentsResponse

class InstrumentsRepositoryImpl(private val cerberusApi: CerberusApi) : InstrumentsRepository {

    override fun getUserInstruments(
        userId: Long?,
        country: String?,
        amount: Double?,
        partnerId: Long?,
        cartId: String?,
        application: String?,
        applicationVersion: String?,
        paymentInstrumentsCallback: PaymentInstrumentsCallback
    ) {
        val request = InstrumentsRequest(
            userId,
            country,
            amount,
            partnerId,
            cartId,
            application,
            applicationVersion
        )

        cerberusApi.getUserInstruments(request, object : ApiResult<InstrumentsResponse> {
            override fun onError(message: String?) {
                paymentInstrumentsCallback.onFailure(message ?: "")
            }

            override fun onSuccess(response: InstrumentsResponse?) {
                val creditCardList = response?.cardInstrumentList

                // If the response is null, both the purchase intent id and the card list reach the
                // callback as null.
                paymentInstrumentsCallback.onSuccess(response?.purchaseIntentId, filterCards(creditCardList))
            }
        })
    }

    /**
     * Sets expirationMonth and expirationYear on every card whose expiration has both parts. The same
     * list is returned, so cards without an expiration stay in it unchanged. A null list comes
     * back as null.
     */
    private fun filterCards(creditCards: List<CreditCard>?): List<CreditCard>? {
        // Cards are updated in place, so the returned list holds the same instances with their
        // month and year now set.
        creditCards?.let { cards ->
            val validCreditCards: MutableList<CreditCard> = ArrayList()

            for (card in cards) {
                if (!card.expiration.isNullOrEmpty()) {
                    validCreditCards.add(card)
                }
            }

            for (card in validCreditCards) {
                // Non-null here because the first loop kept only cards with a non-empty
                // expiration.
                val expirationValue = card.expiration!!
                // Drops trailing empty parts left by the split
                val cleanLast: (Array<String>) -> Array<String> = { input ->
                    val lastValidIndex = input.indexOfLast { it.isNotEmpty() }
                    if (lastValidIndex < 0) emptyArray() else input.take(lastValidIndex + 1).toTypedArray()
                }

                // Kotlin's regex split keeps trailing empty strings, so "12/" gives ["12", ""].
                // After trimming it is ["12"], and the card is skipped below.
                val expiration = cleanLast(expirationValue.split(DATE_SEPARATOR.toRegex()).toTypedArray())
                if (expiration.size < 2) continue
                card.expirationMonth = expiration[0]
                // Only the first two parts are used: "12/2025/x" sets month 12 and year 2025.
                card.expirationYear = expiration[1]
            }
            return creditCards
        }
        return creditCards
    }

    companion object {
        private const val DATE_SEPARATOR = "/"
    }
}
