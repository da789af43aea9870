package com.renretix.paymentui.cardform.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.shopping.Shop
import com.renretix.paymentui.cardform.tracking.CardFormTracking
import com.renretix.funwithflags.Features
import org.koin.core.inject

/**
 * View model for the card container. It calls FWF to know if the luhn validation is enabled and injects the checkoutStateRepository to store the selected card
 */
internal class CardContainerViewModel : BaseViewModel(), PeyaKoinComponent {

    private val checkoutStateRepository: CheckoutStateRepository by inject()
    private val cardFormTracking: CardFormTracking by inject()
    private val fwfExecutor: FwfExecutor by inject()

    /**
     * LiveData to toggle the visibility of the confirm layout
     */
    val confirmLayoutVisibility = MutableLiveData<Int>().apply { value = View.GONE }

    /**
     * LiveData to make the Confirm card button available.
     */
    val formIsValidated = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Has no initial value, so observers receive nothing until the flag is resolved.
     */
    private val _luhnEnabled = MutableLiveData<Boolean>()
    private val _formCompleted = MutableLiveData<Boolean>()

    /**
     * @return true if luhn validation is enabled by Fwf. False otherwise
     */
    val luhnEnabled: LiveData<Boolean>
        get() = _luhnEnabled


    private fun executeFwf() {
        // The confirm layout is shown only inside this callback, so it stays hidden until the flag
        // result arrives. postValue lets the callback run on any thread.
        fwfExecutor.getFeature(Features.CARD_LUHN_VALIDATOR.value, false) { result ->
            confirmLayoutVisibility.postValue(View.VISIBLE)
            cardFormTracking.trackFwf(result)
            _luhnEnabled.postValue(result.isEnabled)
        }
    }

    fun enableContinueButton(validated: Boolean) {
        formIsValidated.postValue(validated)
    }

    val formCompleted: LiveData<Boolean>
        get() = _formCompleted


    /**
     * Only ever posts true and never resets.
     */
    fun onButtonClicked() {
        _formCompleted.postValue(true)
    }

    /**
     * Replaces the selected shop with a new Shop whose only payment method is the given one.
     */
    fun setPaymentMethod(paymentMethod: PaymentMethod) {
        val shop = Shop()
        val paymentMethodList: ArrayList<PaymentMethod> = ArrayList()
        paymentMethodList.add(paymentMethod)
        shop.paymentMethods = paymentMethodList
        checkoutStateRepository.selectedShop = shop
    }

    /**
     * Must be called once, or the confirm layout stays GONE and luhnEnabled never emits.
     */
    internal fun startViewModel() {
        executeFwf()
    }


}
