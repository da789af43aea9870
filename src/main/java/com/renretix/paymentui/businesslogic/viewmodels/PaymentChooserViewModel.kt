/*
 * Backs a payment method chooser with the selected shop's online payment methods and tracking of
 * the user's choice. It also runs a two-step WebPay one-click flow whose results are published
 * through LiveData. The init step stores the returned token and user name in fields, and the
 * finish step passes them back. Finish therefore needs init to have completed first; otherwise it
 * sends nulls.
 */
package com.renretix.paymentui.businesslogic.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.WebpayData
import com.renretix.models.payments.repositories.WebPayOneClickWrapper
import com.renretix.models.session.interfaces.UserDataRepository
import com.renretix.models.shop.repository.ShopDataRepository
import com.renretix.models.shop.repository.selectedShop
import com.renretix.paymentui.businesslogic.tracking.PaymentChooserTracking

import kotlinx.coroutines.launch

class PaymentChooserViewModel (
    private val shop: ShopDataRepository,
    private val webPayOneClickWrapper: WebPayOneClickWrapper,
    private val userDataRepository: UserDataRepository,
    private val paymentChooserTracking: PaymentChooserTracking,
    ) : BaseViewModel() {

    /**
     * These are written by initWebPayOneClickProcess and read by finishWebPayOneClickProcess.
     */
    private var token: String? = null
    private var userName: String? = null

    private val _webPayData = MutableLiveData<WebpayData?>()
    fun getWebPayData(): LiveData<WebpayData?> = _webPayData

    private val _finishOneClick = MutableLiveData<String?>()
    fun getFinishOneClick(): LiveData<String?> = _finishOneClick

    fun sendPaymentChooserTracking(selectedPaymentMethod: PaymentMethod) {
        // If no shop is selected, the business type is sent as an empty string and the id as the
        // text null.
        paymentChooserTracking.sendTrackCardChooser(getPaymentMethods(),
            selectedPaymentMethod,
            shop.selectedShop?.businessTypeId ?: "",
            shop.selectedShop?.id.toString())
    }

    fun initWebPayOneClickProcess() {
        viewModelScope.launch {
            val webPayOneClick = webPayOneClickWrapper.initWebPayOneClick(userDataRepository.getUserId())
            this@PaymentChooserViewModel.userName = webPayOneClick?.userName
            this@PaymentChooserViewModel.token = webPayOneClick?.token
            _webPayData.postValue(webPayOneClick)
        }
    }

    fun finishWebPayOneClickProcess(
    ) {
        viewModelScope.launch {
            val finishWebPayOneClick = this.let {
                webPayOneClickWrapper.finishWebPayOneClick(token, userName, userDataRepository.getUserId())
            }
            _finishOneClick.postValue(finishWebPayOneClick)
        }
    }
    fun getPaymentMethods(): List<PaymentMethod> {
        // Returns an empty list when no shop is selected or it has no payment methods.
        return shop.selectedShop?.paymentMethods?.filter { it.isOnline }.orEmpty()
    }

}
