/*
 * Obtains a payment-method token for a credit card through the Nps SDK and reports the outcome to
 * an IngenicoTokenCallback. init stores the callback and fetches a token session on an IO
 * coroutine. It then switches to the main thread, builds an IngenicoWrapper from the session and
 * country code, and calls getCardToken. That method either recaches a saved card's token or
 * creates a new one, and both paths pass the token id or error message to the callback. The
 * callback and wrapper are lateinit, so the tokenize methods only work after init has set them.
 */
package com.renretix.payment.businesslogic.managers.paymentproviders.ingenico

import com.github.ingeniconpslatam.nps.Nps
import com.github.ingeniconpslatam.nps.PaymentMethodToken
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.payment.CreditCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.renretix.di.core.inject

class TokenizeManagerIngenico: PeyaKoinComponent {

    private lateinit var ingenicoTokenCallback: IngenicoTokenCallback
    private val ingenicoTokenize: IngenicoTokenize by inject()
    internal lateinit var ingenicoWrapper: IngenicoWrapper
    internal val locationDataRepository: LocationDataRepository by inject()

    private var ingenicoJob: Job? = null

    fun init(isDemoFlavor: Boolean, creditCard: CreditCard, ingenicoTokenCallback: IngenicoTokenCallback) {
        this.ingenicoTokenCallback = ingenicoTokenCallback
        // The token session lookup is a suspend call, so it runs on IO; wrapper creation and the
        // SDK calls run afterwards on Main.
        ingenicoJob = CoroutineScope(Dispatchers.IO).launch {
            val tokenSession = getTokenSession()
            withContext(Dispatchers.Main) {
                ingenicoWrapper = IngenicoWrapper(
                        isProductive = !isDemoFlavor,
                        tokenSession = tokenSession,
                        countryCode = locationDataRepository.countryCode.orEmpty()
                )
                getCardToken(creditCard)
            }
        }
    }

    private fun generateReTokenizeInfo(creditCard: CreditCard) {
        ingenicoWrapper.setSavedCardData(
                tokenId = creditCard.providerCardId,
                cvv = creditCard.securityCode
        )

        val savedCardData = ingenicoWrapper.savedCardData
        ingenicoWrapper.npsInstance.recachePaymentMethodToken(
                savedCardData,
                null,
                object : Nps.ResponseHandler {
                    override fun onError(error: Exception) {
                        ingenicoTokenCallback.onIngenicoTokenError(error.message)
                    }

                    override fun onSuccess(paymentMethodToken: PaymentMethodToken) {
                        ingenicoTokenCallback.onIngenicoTokenSuccess(paymentMethodToken.id)
                    }
                }
        )
    }

    private fun generateTokenizeInfo(creditCard: CreditCard) {
        ingenicoWrapper.setNewCardData(creditCard)
        val newCardData = ingenicoWrapper.newCardData
        ingenicoWrapper.npsInstance.createPaymentMethodToken(
                newCardData,
                null,
                object : Nps.ResponseHandler {
                    override fun onError(error: Exception) {
                        ingenicoTokenCallback.onIngenicoTokenError(error.message)
                    }

                    override fun onSuccess(paymentMethodToken: PaymentMethodToken) {
                        ingenicoTokenCallback.onIngenicoTokenSuccess(paymentMethodToken.id)
                    }
                })
    }

    internal fun getCardToken(creditCard: CreditCard) {
        // A card with an id counts as already saved and is re-tokenized from its providerCardId
        // and security code; a card without an id is tokenized from its full data.
        if (creditCard.id != null) {
            generateReTokenizeInfo(creditCard)
        } else {
            generateTokenizeInfo(creditCard)
        }
    }

    internal suspend fun getTokenSession(): String {
        // A missing country code and a null session both become empty strings, so callers always
        // receive a non-null String.
        return ingenicoTokenize.getTokenSession(locationDataRepository.countryCode.orEmpty()).orEmpty()
    }
}
