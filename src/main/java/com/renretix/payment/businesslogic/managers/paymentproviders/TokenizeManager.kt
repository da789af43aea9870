/*
 * Tokenizes credit cards for online payment and fetches WebPay URLs, reporting each outcome to one
 * stored OnlinePaymentTokenCallback. getToken stores that callback, then TokenizeCardHandlerImpl
 * picks Spreedly or Decidir and calls back into executeSpreedlyFlow or executeDecidirFlow. This
 * same instance is the Spreedly, Decidir and Ravelin callback, so provider results arrive at the
 * spreedlyToken, onDecidirToken and antiFraud methods and are forwarded to the stored callback.
 * Each getToken or getWebPayUrl call replaces the stored callback, so a late result goes to
 * whichever callback was set last. The Spreedly flow first starts anti-fraud: Ravelin for
 * Colombia, TrustDefender everywhere else.
 */
package com.renretix.payment.businesslogic.managers.paymentproviders

import android.content.Context
import com.renretix.antifraud.CompletionNotifier
import com.renretix.commons.properties.AppProperties
import com.renretix.model.utils.CountryEnum
import com.renretix.payment.utils.SpreedlyUtils
import com.renretix.models.apidata.GetWebPayUrlDT
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.SpreedlyTransactionGenerateDT
import com.renretix.models.models.payment.SpreedlyTransactionRecacheDT
import com.renretix.models.payments.repositories.OnlinePaymentTokenCallback
import com.renretix.models.payments.repositories.OnlinePaymentTokenRepository
import com.renretix.models.payments.repositories.PaymentDataRepository
import com.renretix.payment.businesslogic.entities.WebpayData
import com.renretix.payment.businesslogic.managers.antifraud.AntiFraudManager
import com.renretix.payment.businesslogic.managers.antifraud.RavelinManager
import com.renretix.payment.businesslogic.managers.paymentproviders.decidir.DecidirTokenCallback
import com.renretix.payment.businesslogic.managers.paymentproviders.decidir.DecidirTokenize
import com.renretix.payment.businesslogic.managers.paymentproviders.spreedly.SpreedlyResponse
import com.renretix.payment.businesslogic.managers.paymentproviders.spreedly.SpreedlyTokenManager
import com.renretix.payment.businesslogic.managers.paymentproviders.spreedly.SpreedlyTokenizeCallback
import com.renretix.payment.services.apiclient.PaymentsApi
import com.dalsalio.TrustDefender.TrustDefender

class TokenizeManager(
    private val context: Context,
    private val session: Session,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val locationDataRepository: LocationDataRepository,
    private val appProperties: AppProperties,
    private val paymentDataRepository: PaymentDataRepository,
    private val paymentsApi: PaymentsApi,
    private val antiFraudManager: AntiFraudManager,
    private val decidirTokenize: DecidirTokenize,
    private val ravelinManager: RavelinManager
) : DecidirTokenCallback, OnlinePaymentTokenRepository, SpreedlyTokenizeCallback {

    private var card: CreditCard? = null
    private var onlinePaymentTokenCallback: OnlinePaymentTokenCallback? = null
    /**
     * It is referenced rather than constructed, so this is one shared object and not one per
     * manager.
     */
    private val spreedlyTokenManager = SpreedlyTokenManager
    private val DEFAULT_TOKENIZE_ERROR = "tokenize error"
    /**
     * The handler is built with this instance, so its executePSPFlow calls back into
     * executeSpreedlyFlow or executeDecidirFlow here.
     */
    private val tokenizeCardHandler = TokenizeCardHandlerImpl(locationDataRepository, this)

    /**
     * Starts a TrustDefender profile request and returns its session id right away, or an empty
     * string when no id is set. spreedlyTokenGenerated sends this id as the fingerprint when
     * Ravelin is off.
     */
    private fun decisionManagerFingerprint(): String {
            val handle = TrustDefender.getInstance().doProfileRequest(
                    CompletionNotifier()
            )
            return handle.sessionID ?: ""
    }

    private fun hasRavelin(): Boolean {
        return paymentDataRepository.hasAntiFraudRavelin()
    }

    private fun initAntifraud() {
        // Colombia uses Ravelin. Every other country uses TrustDefender, including a null code,
        // which is passed on as an empty string.
        if (CountryEnum.getEnum(locationDataRepository.countryCode.orEmpty()) != CountryEnum.COLOMBIA) {
            initTrustDefender()
        } else {
            ravelinManager.initRavelin()
        }
    }

    /**
     * Any Ravelin tracking failure reaches the stored callback as the generic tokenize error.
     */
    override fun antiFraudFailure() {
        onlinePaymentTokenCallback?.onError(DEFAULT_TOKENIZE_ERROR)
    }

    override fun antiFraudSuccess(deviceId: String) {
        onlinePaymentTokenCallback?.onRavelinSuccess(deviceId)
    }

    /**
     * This instance is the Ravelin callback, so the result comes back through antiFraudSuccess or
     * antiFraudFailure. From there it goes to the callback stored by the last getToken or
     * getWebPayUrl call.
     */
    override fun checkRavelinAntiFraud(callback: OnlinePaymentTokenCallback) {
        ravelinManager.checkForRavelin(this)
    }

    override fun clearSpreedly() {
        spreedlyTokenManager.clear()
    }

    fun executeDecidirFlow(creditCard: CreditCard?) {
        decidirTokenize.getToken(context, creditCard, this)
    }

    fun executeSpreedlyFlow(
        callback: SpreedlyTokenizeCallback?,
        countryCode: String?,
        card: CreditCard?
    ) {
        // Anti-fraud is started on every Spreedly attempt, before the request body is built.
        initAntifraud()
        // countryCode must not be null here, or this throws a NullPointerException.
        val merchantData = paymentDataRepository.getSpreedlyDataItemValue(countryCode!!)
        // A card already stored at the provider is recached. A new card is tokenized, and in that
        // case card must not be null. A null callback sends no request and produces no result.
        if (card?.providerCardId != null) {
            val spreedlyTransactionRecacheDT: SpreedlyTransactionRecacheDT =
                SpreedlyUtils.generateRecacheBody(
                    merchantData, card
                )
            callback?.let {
                spreedlyTokenManager.recacheSpreedlyToken(
                    spreedlyTransactionRecacheDT, it
                )
            }
        } else {
            val spreedlyTransactionDT: SpreedlyTransactionGenerateDT =
                SpreedlyUtils.generateTokenizeBody(
                    merchantData, card!!
                )
            callback?.let {
                spreedlyTokenManager.generateSpreedlyToken(
                    spreedlyTransactionDT, it
                )
            }
        }
    }

    override fun getToken(
        paymentMethod: PaymentMethod?,
        creditCard: CreditCard?,
        callback: OnlinePaymentTokenCallback,
        hasAntiFraud: Boolean
    ) {
        // The callback is stored before dispatch because every asynchronous provider result reads
        // it. With a null card nothing is dispatched and the callback is never called.
        this.onlinePaymentTokenCallback = callback
        this.card = creditCard
        if (creditCard != null) {
            tokenizeCardHandler.executePSPFlow(paymentMethod, creditCard, appProperties.isDemoFlavor)
        }
    }

    override fun getWebPayUrl(
        shopId: Long?,
        businessTypeId: String?,
        orderGuid: String?,
        callback: OnlinePaymentTokenCallback
    ) {
        this.onlinePaymentTokenCallback = callback
        // No request is made without a shop id. The total is null when the checkout has no cart
        // result.
        if (shopId != null) {
            val total = checkoutStateRepository.cartResult?.total
            val userId: Long = session.userId

            // On success the data comes from the first component of the response, and a null
            // result calls nothing. Any error reports onWebPayUrlError.
            paymentsApi.initWebpayTransaction(
                apiData = GetWebPayUrlDT(
                    total,
                    userId,
                    shopId,
                    orderGuid,
                    businessTypeId
                ),
                onSuccess = { (data) ->
                    data?.result?.let { result ->
                        onWebPayUrlSuccess(result)
                    }
                },
                onError = { result, serviceError, errorBody ->
                    onWebPayUrlError()
                },
                null)
        }
    }

    /**
     * Passes the repository's decision manager value to AntiFraudManager. initAntifraud calls this
     * for every country that is not Colombia.
     */
    fun initTrustDefender() {
        antiFraudManager.initTrustDefender(paymentDataRepository.decisionManagerItemValue)
    }

    fun onPreRetry() {
    }

    fun processUnavailableError() {
    }

    /**
     * The exception detail is dropped, so the caller only sees the generic tokenize error.
     */
    override fun onDecidirTokenError(exception: Exception) {
        onlinePaymentTokenCallback?.onError(DEFAULT_TOKENIZE_ERROR)
    }

    /**
     * Decidir supplies no fingerprint, so the second value is null.
     */
    override fun onDecidirTokenSuccess(token: String?) {
        onlinePaymentTokenCallback?.onSuccess(
                token,
                null
        )
    }

    fun onResumeWebPayFlow(webPayToken: String?) {
        onlinePaymentTokenCallback?.onResumeWebPayFlow(webPayToken)
    }

    fun onWebPayUrlError() {
        onlinePaymentTokenCallback?.onWebPayUrlError()
    }

    fun onWebPayUrlSuccess(webpayData: WebpayData) {
        // Maps the API data into the model type, with empty strings in the first and last fields.
        val modelWebpayData = com.renretix.models.models.payment.WebpayData(
                "",
                webpayData.initUrl,
                webpayData.baseInitUrl,
                webpayData.token,
                ""
        )
        onlinePaymentTokenCallback?.onWebPayUrlSuccess(
                modelWebpayData
        )
    }

    override fun spreedlyTokenFailed(message: String) {
        onlinePaymentTokenCallback?.onError(
                message
        )
    }

    override fun spreedlyTokenGenerated(response: SpreedlyResponse) {
        val token = response.transaction.paymentMethod.token
        // With Ravelin enabled, Spreedly's own payment method fingerprint is sent with the token.
        // Otherwise the token goes with a TrustDefender session id taken from a new profile
        // request.
        if (hasRavelin()) {
            onlinePaymentTokenCallback?.onSuccess(
                    token,
                    response.transaction.paymentMethod.fingerprint
            )
        } else {
            onlinePaymentTokenCallback?.onSuccess(
                    token,
                    decisionManagerFingerprint()
            )
        }
    }
}
