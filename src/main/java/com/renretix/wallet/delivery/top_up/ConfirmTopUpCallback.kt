/*
 * Receives the outcome of the card tokenization for a top-up. A token becomes a
 * TopUpConfirmationBody that is confirmed in the view model's scope, while a token error or a
 * WebPay URL error posts Error to the view model's confirmTopUp state. The Ravelin, WebPay resume
 * and WebPay URL success callbacks do nothing.
 */
package com.renretix.wallet.delivery.top_up

import androidx.lifecycle.viewModelScope
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.payments.repositories.OnlinePaymentTokenCallback
import com.renretix.models.models.payment.WebpayData
import com.renretix.wallet.domain.entities.TopUpConfirmationBody
import com.renretix.wallet.domain.entities.TopUpConfirmationData
import com.renretix.wallet.infrastructure.services.RequestState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The card's token for a top-up: with it the top-up is confirmed (Loaded, or Error through
 * [ConfirmTopUpExceptionHandler]); no token is an Error.
 */
class ConfirmTopUpCallback(
    internal val viewModel: TopUpViewModel,
    private val data: TopUpConfirmationData,
    private val creditCard: CreditCard
) : OnlinePaymentTokenCallback {

    override fun onSuccess(token: String, fingerprint: String?) {
        val body = TopUpConfirmationBody(
            token = token,
            fingerprint = fingerprint,
            cardId = creditCard.id,
            paymentMethodId = data.paymentMethod.id,
            amount = data.topUpAmount
        )
        // Launched in viewModelScope, so the confirmation is cancelled if the view model is
        // cleared; a failure goes to ConfirmTopUpExceptionHandler, which receives this callback.
        viewModel.viewModelScope.launch(ConfirmTopUpExceptionHandler(CoroutineExceptionHandler, this)) {
            confirmTopUpOnSuccess(this@ConfirmTopUpCallback, body)
        }
    }

    override fun onError(message: String?) {
        // Error here makes the confirmation screen end the flow as a failed top-up, as its
        // observer shows.
        viewModel._confirmTopUp.postValue(RequestState.Error)
    }

    override fun onRavelinSuccess(deviceId: String?) = Unit

    override fun onResumeWebPayFlow(webPayToken: String?) = Unit

    override fun onWebPayUrlError() {
        viewModel._confirmTopUp.postValue(RequestState.Error)
    }

    override fun onWebPayUrlSuccess(webpayData: WebpayData?) = Unit
}
