/*
 * Holds the QR-at-door payment methods and the result of checking a newly added card, exposing
 * each as read-only LiveData backed by a private MutableLiveData. loadQrPaymentMethods and
 * validateNewAddedCard both write Loading to the same request-state stream, then run their action
 * through launchTaskViewModel, which sends success or a throwable to private callbacks. All writes
 * use postValue, so observers get them later on the main thread. The validation outcome is
 * reported only through the Boolean stream.
 */
package com.renretix.paymentmethods.paymentmethodlist.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renretix.commons.util.functions.launchTaskViewModel
import com.renretix.paymentmethods.domain.actions.GetQrAtDoorPaymentMethods
import com.renretix.paymentmethods.domain.actions.IsNewAddedCardValid
import com.renretix.paymentmethods.domain.entities.PaymentMethodsResult
import com.renretix.paymentmethods.infrastructure.services.RequestState
import org.koin.core.KoinComponent

class QrAtDoorViewModel(private val getQrAtDoorPaymentMethods: GetQrAtDoorPaymentMethods, private val isNewAddedCardValid: IsNewAddedCardValid) : ViewModel(), KoinComponent {

    private val _qrPaymentMethods = MutableLiveData<PaymentMethodsResult>()
    val qrPaymentMethods: LiveData<PaymentMethodsResult>
        get() = _qrPaymentMethods

    private val _qrPaymentMethodsRequestState: MutableLiveData<RequestState> = MutableLiveData()
    val qrPaymentMethodsRequestState: LiveData<RequestState>
        get() = _qrPaymentMethodsRequestState

    private val _qrPaymentMethodValidNewAddedCard = MutableLiveData<Boolean>()
    val qrPaymentMethodValidNewAddedCard: LiveData<Boolean>
        get() = _qrPaymentMethodValidNewAddedCard

    fun loadQrPaymentMethods() {
        // Avoids posting a second Loading while the state already holds it; a Loading posted but
        // not yet dispatched is not yet visible in value.
        if (_qrPaymentMethodsRequestState.value != RequestState.Loading) {
            _qrPaymentMethodsRequestState.postValue(RequestState.Loading)
        }

        // If invoke throws, only Error is posted, and the last loaded list stays unchanged.
        launchTaskViewModel(onError = ::onQrPaymentMethodsException) {
            val result = getQrAtDoorPaymentMethods.invoke()
            onQrPaymentMethodsRetrieved(result)
        }
    }

    private fun onQrPaymentMethodsException(throwable: Throwable) {
        _qrPaymentMethodsRequestState.postValue(RequestState.Error)
    }

    private fun onQrPaymentMethodsRetrieved(paymentMethodsResult: PaymentMethodsResult) {
        // The list is posted before Loaded, so observers of both streams see the new data queued
        // ahead of the state change.
        _qrPaymentMethods.postValue(paymentMethodsResult)
        _qrPaymentMethodsRequestState.postValue(RequestState.Loaded)
    }

    fun validateNewAddedCard(newCardBin: String) {
        _qrPaymentMethodsRequestState.postValue(RequestState.Loading)

        launchTaskViewModel(onError = ::onInvalidNewAddedCard) {
            // The return value is ignored: returning normally counts as valid, while any throwable
            // routes to onInvalidNewAddedCard and posts false.
            isNewAddedCardValid.invoke(newCardBin)
            onValidNewAddedCard()
        }
    }

    private fun onValidNewAddedCard() {
        _qrPaymentMethodValidNewAddedCard.postValue(true)
    }

    private fun onInvalidNewAddedCard(throwable: Throwable) {
        _qrPaymentMethodValidNewAddedCard.postValue(false)
    }
}
