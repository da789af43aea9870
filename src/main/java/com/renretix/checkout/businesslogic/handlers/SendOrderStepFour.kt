/*
 * Tokenizes the selected payment method before the order moves on to the next step. It can skip
 * tokenization, request a WebPay redirect URL, or ask the token repository for a provider token.
 * isValid is the entry point: it either calls goNext directly or starts an asynchronous request
 * with this instance as the callback. The callback overrides then store tokens in
 * paymentDataProvider and advance, or report an error through checkOutViewModel. A successful
 * token is followed by a Ravelin check when that provider is enabled, and a successful check
 * stores the device id before advancing.
 */
package com.renretix.checkout.businesslogic.handlers

import com.renretix.checkout.businesslogic.entities.CheckoutViewInteractions
import com.renretix.checkout.businesslogic.entities.SendOrderStep
import com.renretix.checkout.businesslogic.viewmodels.CheckOutViewModel
import com.renretix.commons.properties.AppProperties
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.commons.util.functions.launchTask
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.extensions.isBooleanAndTrue
import com.renretix.models.models.Session
import com.renretix.models.models.payment.PaymentDataProvider
import com.renretix.models.models.payment.WebpayData
import com.renretix.models.payments.callbacks.PaymentProviderTokenInfo
import com.renretix.models.payments.repositories.OnlinePaymentTokenCallback
import com.renretix.models.payments.repositories.OnlinePaymentTokenRepository
import com.renretix.models.payments.repositories.PaymentDataRepository
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.models.shop.repository.ShopDataRepository

class SendOrderStepFour(
    stepFive: SendOrderStepFive,
    private val checkOutViewModel: CheckOutViewModel,
    private val paymentState: PaymentStateRepository,
    private val paymentDataRepository: PaymentDataRepository,
    private val appProperties: AppProperties,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val onlinePaymentTokenManager: OnlinePaymentTokenRepository,
    private val paymentDataProvider: PaymentDataProvider,
    private val paymentProviderTokenInfo: PaymentProviderTokenInfo,
    private val shopDataRepository: ShopDataRepository,
    private val session: Session,
) : SendOrderStep(), OnlinePaymentTokenCallback {

    init {
        // Sets stepFive as the step that goNext moves to; the success paths in this class all end
        // in goNext.
        setNextStep(stepFive)
    }

    private fun checkIfItGoesThroughSDK() {
        // Tokenization is skipped in two cases: the method needs no provider callback, or the
        // wallet balance is used with no card selected, which leaves no card to tokenize.
        if (!needsCallback() || (paymentState.paymentState.paymentWalletData.useWalletBalance && paymentState.paymentState.selectedCreditCard == null)) {
            goNext()
        } else if (getSelectedPaymentMethod()?.isWebPay == true) {
            // WebPay does not use a card token; it asks for a redirect URL instead.
            validateWebPayAmount()
        } else {
            // Passes this instance as the callback, so the result comes back through the overrides
            // below, such as onSuccess or onError.
            onlinePaymentTokenManager.getToken(
                paymentState.paymentState.selectedPaymentMethod,
                paymentState.paymentState.selectedCreditCard,
                this,
                hasAntifraud(),
            )
        }
    }

    private fun getSelectedPaymentMethod() = paymentState.paymentState.selectedPaymentMethod

    /**
     * True if either anti-fraud provider is enabled; this flag is sent with the token request.
     */
    private fun hasAntifraud() = hasRavelin() || hasDecisionManager()

    private fun hasDecisionManager() = paymentDataRepository.hasAntiFraudDecisionManager()

    private fun hasRavelin() = paymentDataRepository.hasAntiFraudRavelin()

    private fun isProviderFake(): Boolean {
        val providerData = paymentState.paymentState.selectedCreditCard
        // The match ignores case, so "Fake" also counts; a null card or a null provider gives
        // false.
        return providerData?.provider?.equals(FAKE_PROVIDER, ignoreCase = true) == true
    }

    private fun needsCallback(): Boolean {
        getSelectedPaymentMethod()?.let {
            // Only these method families go through a token or URL request; with no selected
            // method the function returns false and the step is skipped.
            return it.isDecidirType || it.isIngenicoType || it.isWebPay || it.isMercadoPagoType || it.isSpreedlyType
        }

        return false
    }

    private fun validateWebPayAmount() {
        // A total of zero or less skips the URL request and passes an empty token to
        // onResumeWebPayFlow, which advances only when cartTotal is exactly 0.0.
        if (paymentState.paymentState.cartTotal > 0) {
            val selectedShop = shopDataRepository.getSelectedShop()
            onlinePaymentTokenManager.getWebPayUrl(selectedShop?.id, selectedShop?.businessTypeId, checkoutStateRepository.cartResult?.guid, this)
        } else {
            onResumeWebPayFlow("")
        }
    }

    private fun verifyAntifraud() {
        // Only Ravelin gets a separate check here; Decision Manager only affects the hasAntifraud
        // flag sent with the token request.
        if (hasRavelin()) {
            onlinePaymentTokenManager.checkRavelinAntiFraud(this)
        } else {
            goNext()
        }
    }

    override suspend fun isValid() {
        // In demo builds, a card whose provider is "fake" bypasses all tokenization.
        if (appProperties.isDemoFlavor && isProviderFake()) {
            goNext()
        } else {
            checkIfItGoesThroughSDK()
        }
    }

    override fun onError(message: String?) {
        // Sends the failure to the provider tracking before showing the message; toNotNullable
        // converts a null provider before it is sent.
        paymentProviderTokenInfo.sendFailureTokenizeInfo(getSelectedPaymentMethod()?.paymentProvider.toNotNullable(), message)
        checkOutViewModel.setCheckoutError(message)
    }

    override fun onRavelinSuccess(deviceId: String?) {
        // An empty device id reruns the whole step from isValid, which requests a token again;
        // launchTask is needed because isValid is suspend and this callback is not.
        if (deviceId.isNullOrEmpty()) {
            launchTask {
                isValid()
            }
        } else {
            checkoutStateRepository.setDeviceId(deviceId)
            goNext()
        }
    }

    override fun onResumeWebPayFlow(webPayToken: String?) {
        // Accepts a non-empty token, or any token, even an empty or null one, when the cart total
        // is 0.0.
        if (webPayToken?.isNotEmpty().isBooleanAndTrue() || paymentState.paymentState.cartTotal == 0.0) {
            // The same WebPay token is stored both as the pending operation and as the payment
            // token.
            paymentDataProvider.pendingOperation = webPayToken
            paymentDataProvider.paymentToken = webPayToken
            goNext()
        } else {
            onWebPayUrlError()
        }
    }

    override fun onSuccess(token: String?, fingerprint: String?) {
        // The token is also stored as userCreditCardToken and as the card's providerCardId; the
        // fingerprint is written only when it is non-null, so an earlier value is kept.
        paymentDataProvider.paymentToken = token
        paymentDataProvider.userCreditCardToken = token
        if (fingerprint != null) {
            paymentDataProvider.deviceFingerPrint = fingerprint
        }
        paymentState.paymentState.selectedCreditCard?.apply {
            providerCardId = token
        }
        paymentProviderTokenInfo.sendSuccessfulTokenizeInfo(getSelectedPaymentMethod()?.paymentProvider.toNotNullable(), token)
        verifyAntifraud()
    }

    override fun onWebPayUrlError() {
        checkOutViewModel.setCheckoutError("error_webpay")
    }

    override fun onWebPayUrlSuccess(webpayData: WebpayData?) {
        // Does not advance; the view receives WEBPAY_SUCCESS with the data, and goNext happens
        // only in onResumeWebPayFlow.
        session.transactionId = webpayData?.token
        checkOutViewModel.setCheckoutViewInteractions(CheckoutViewInteractions.WEBPAY_SUCCESS, webpayData)
    }

    companion object {
        const val FAKE_PROVIDER = "fake"
    }
}
