/*
 * Holds top-up screen state as LiveData pairs, each a private or internal mutable source beside a
 * read-only public view. Each fetch method posts Loading and launches a coroutine in
 * viewModelScope; its exception handler posts Error, and on success it posts Loaded followed by
 * the result. Checkout details, a single payment method and the payment method list all share
 * requestState, so overlapping calls overwrite one another's status, while card config has its
 * own. Confirmation instead goes through the token repository with a ConfirmTopUpCallback;
 * _confirmTopUp and postTopUpConfirmation are internal so package code reached through that
 * callback can use them.
 */
package com.renretix.wallet.delivery.top_up

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.payments.repositories.OnlinePaymentTokenRepository
import com.renretix.wallet.domain.actions.GetCardConfig
import com.renretix.wallet.domain.actions.GetCheckoutDetails
import com.renretix.wallet.domain.actions.GetPaymentMethod
import com.renretix.wallet.domain.actions.GetTopUpPaymentMethods
import com.renretix.wallet.domain.actions.PostTopUpConfirmation
import com.renretix.wallet.domain.entities.CardConfiguration
import com.renretix.wallet.domain.entities.CheckoutDetail
import com.renretix.wallet.domain.entities.CheckoutDetailBody
import com.renretix.wallet.domain.entities.PaymentMethod
import com.renretix.wallet.domain.entities.PaymentMethodsResult
import com.renretix.wallet.domain.entities.TopUpConfirmationData
import com.renretix.wallet.infrastructure.services.RequestState

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class TopUpViewModel(private val getTopUpPaymentMethods: GetTopUpPaymentMethods,
                     private val getCheckoutDetails: GetCheckoutDetails,
                     private val getCardConfig: GetCardConfig,
                     private val getPaymentMethod: GetPaymentMethod,
                     internal val postTopUpConfirmation: PostTopUpConfirmation) : ViewModel(), PeyaKoinComponent {
    private val _requestState: MutableLiveData<RequestState> = MutableLiveData()
    val requestState: LiveData<RequestState> = _requestState
    private val _cardConfigRequestState: MutableLiveData<RequestState> = MutableLiveData()
    val cardConfigRequestState: LiveData<RequestState> = _cardConfigRequestState
    private val _paymentMethodsResult: MutableLiveData<PaymentMethodsResult?> = MutableLiveData()
    val paymentMethodsResult: LiveData<PaymentMethodsResult?> = _paymentMethodsResult
    private val _checkoutDetails: MutableLiveData<CheckoutDetail?> = MutableLiveData()
    val checkoutDetails: LiveData<CheckoutDetail?> = _checkoutDetails
    private val _cardConfig: MutableLiveData<CardConfiguration?> = MutableLiveData()
    val cardConfig: LiveData<CardConfiguration?> = _cardConfig
    /**
     * ConfirmTopUpExceptionHandler and confirmTopUpOnSuccess write this from outside the class,
     * reaching it through the callback's viewModel.
     */
    internal val _confirmTopUp: MutableLiveData<RequestState> = MutableLiveData()
    val confirmTopUp: LiveData<RequestState> = _confirmTopUp
    private val _paymentMethod: MutableLiveData<PaymentMethod?> = MutableLiveData()
    /**
     * Exposes the single result of fetchPaymentMethod, not the list, which is
     * paymentMethodsResult.
     */
    val paymentMethods: LiveData<PaymentMethod?> = _paymentMethod
    /**
     * Supplied by the inject delegate rather than the constructor, and used only by confirmTopUp.
     */
    private val tokenRepository: OnlinePaymentTokenRepository by inject()

    /**
     * postValue hands each update to the main thread in order, so observers of the state may see
     * Loaded before the new config arrives.
     */
    private fun onCardConfigSuccess(cardConfiguration: CardConfiguration?) {
        _cardConfigRequestState.postValue(RequestState.Loaded)
        _cardConfig.postValue(cardConfiguration)
    }

    private fun onCheckoutDetailsSuccess(checkoutDetail: CheckoutDetail?) {
        _requestState.postValue(RequestState.Loaded)
        _checkoutDetails.postValue(checkoutDetail)
    }

    private fun onPaymentMethodSuccess(paymentMethod: PaymentMethod?) {
        this._requestState.postValue(RequestState.Loaded)
        _paymentMethod.postValue(paymentMethod)
    }

    /**
     * The throwable is ignored, so every failure maps to the same Error state.
     */
    private fun onTopUpError(throwable: Throwable) {
        _requestState.postValue(RequestState.Error)
    }

    private fun onTopUpPaymentMethodsSuccess(paymentMethods: PaymentMethodsResult?) {
        _requestState.postValue(RequestState.Loaded)
        _paymentMethodsResult.postValue(paymentMethods)
    }

    fun confirmTopUp(data: TopUpConfirmationData) {
        this._confirmTopUp.postValue(RequestState.Loading)
        // Uses the added card when its suffix matches data.card (for example, both are 1234) and
        // otherwise converts data.card; data.card must be non-null on either path or the !!
        // throws.
        val addedCreditCard: CreditCard = (if ((data.addedCreditCard != null && data.addedCreditCard!!.suffix == data.card!!.suffix)) data.addedCreditCard else data.card!!.toCreditCard())!!
        // confirmTopUp posts no completion state itself; the callback, which is given this view
        // model, the data and the chosen card, carries the outcome.
        tokenRepository.getToken(data.paymentMethod, addedCreditCard, ConfirmTopUpCallback(this, data, addedCreditCard), true)
    }

    fun fetchCardConfig(cardBin: String) {
        _cardConfigRequestState.postValue(RequestState.Loading)
        // A card config failure touches only cardConfigRequestState, and cancellation when
        // viewModelScope ends does not reach the handler, so no Error is posted then.
        viewModelScope.launch(CoroutineExceptionHandler { coroutineContext, throwable -> _cardConfigRequestState.postValue(RequestState.Error) }) { onCardConfigSuccess(getCardConfig(cardBin)) }
    }

    fun fetchCheckoutDetails(body: CheckoutDetailBody) {
        _requestState.postValue(RequestState.Loading)
        viewModelScope.launch(CoroutineExceptionHandler { coroutineContext, throwable -> onTopUpError(throwable) }) {
            val checkoutDetails = getCheckoutDetails(body)
            onCheckoutDetailsSuccess(checkoutDetails)
        }
    }

    fun fetchPaymentMethod(paymentMethodsId: Int) {
        _requestState.postValue(RequestState.Loading)
        viewModelScope.launch(CoroutineExceptionHandler { coroutineContext, throwable -> onTopUpError(throwable) },) {
            val paymentMethod = getPaymentMethod(paymentMethodsId)
            onPaymentMethodSuccess(paymentMethod)
        }
    }

    fun fetchTopUpPaymentMethods() {
        // Loading is posted before launching, so it replaces any state left by another request
        // that shares requestState.
        _requestState.postValue(RequestState.Loading)
        viewModelScope.launch(CoroutineExceptionHandler { coroutineContext, throwable -> onTopUpError(throwable) }) {
            val paymentMethodsResult = getTopUpPaymentMethods()
            onTopUpPaymentMethodsSuccess(paymentMethodsResult)
        }
    }
}
