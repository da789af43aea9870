/*
 * Holds the confirm layout's visibility and whether the form is validated as LiveData, and asks
 * for the card Luhn validator feature flag. The host must call startViewModel first, which stores
 * both callbacks and then starts the flag request. Calling onButtonClicked before that throws,
 * because the lateinit callback is still unset. When the flag result arrives, the confirm layout
 * is shown, the result is tracked and its enabled value goes to fwfResponse.
 */
package com.renretix.checkout.cardform.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.checkout.cardform.tracking.CardFormTracking
import com.renretix.funwithflags.Features
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.shopping.Shop

class CardContainerViewModel : BaseViewModel() {

    // Dependencies are resolved lazily from the Koin root scope
    private val checkoutStateRepository: CheckoutStateRepository by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<CheckoutStateRepository>()
    }
    private val cardFormTracking: CardFormTracking by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<CardFormTracking>()
    }
    private val fwfExecutor: FwfExecutor by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<FwfExecutor>()
    }

    private lateinit var onValidateClicked: () -> Unit
    private lateinit var fwfResponse: (Boolean) -> Unit

    val confirmLayoutVisibility = MutableLiveData<Int>()
    val formIsValidated = MutableLiveData<Boolean>()

    /**
     * The values are set directly here, so observers see GONE and false before any flag result is
     * posted.
     */
    init {
        confirmLayoutVisibility.value = View.GONE
        formIsValidated.value = false
    }
    private fun executeFwf() {
        fwfExecutor.getFeature(Features.CARD_LUHN_VALIDATOR.value, false) { result ->
            confirmLayoutVisibility.postValue(View.VISIBLE)
            cardFormTracking.trackFwf(result)
            fwfResponse(result.isEnabled)
        }
    }

    fun enableContinueButton(validated: Boolean) {
        formIsValidated.postValue(validated)
    }

    fun onButtonClicked() {
        onValidateClicked()
    }

    fun setPaymentMethod(paymentMethod: PaymentMethod) {
        // A fresh Shop is built on each call, so the selected shop ends up holding only this one
        // payment method.
        val shop = Shop()
        val paymentMethodList = arrayListOf<PaymentMethod>()
        paymentMethodList.add(paymentMethod)
        shop.paymentMethods = paymentMethodList
        checkoutStateRepository.setSelectedShop(shop)
    }

    internal fun startViewModel(fwfResponse: (Boolean) -> Unit, onValidateClicked: () -> Unit){
        // Both callbacks are stored before executeFwf, so fwfResponse is already set if the flag
        // result comes back at once.
        this.fwfResponse = fwfResponse
        this.onValidateClicked = onValidateClicked
        executeFwf()
    }
}
