/*
 * Turns scanned QR text into a delivery confirmation for one order. init stores the origin and
 * order id first. onBarcodeReceived then takes the first text barcode, confirms delivery, reloads
 * the order and posts it as success. Missing text or a thrown error posts an error instead.
 * Loading is set on before each attempt and off on either outcome. Tracking records the start,
 * each success and each thrown failure.
 */
package com.renretix.wallet_npo.qr.delivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.Barcode.TYPE_TEXT
import com.renretix.commons.util.functions.launchTask
import com.renretix.wallet_npo.qr.actions.ConfirmDelivery
import com.renretix.wallet_npo.qr.actions.GetOrder
import com.renretix.wallet_npo.qr.domain.DeliveryConfirmation
import com.renretix.wallet_npo.qr.domain.OrderResponse
import com.renretix.wallet_npo.qr.domain.QrTracking
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

internal class QrViewModel(
    private val confirmDeliveryAction: ConfirmDelivery,
    private val getOrder: GetOrder,
    private val qrTracking: QrTracking
) : ViewModel() {

    /**
     * Stays 0 until init runs, so init must come before any scan.
     */
    private var orderId: Long = 0

    private val _showLoading = MutableLiveData<Boolean>()
    val showLoading: LiveData<Boolean> = _showLoading

    private val _showSuccess = MutableLiveData<OrderResponse>()
    val showSuccess: LiveData<OrderResponse> = _showSuccess

    private val _showError = MutableLiveData<Boolean>()
    val showError: LiveData<Boolean> = _showError

    private var origin = ""

    fun init(origin: String, orderId: Long) {
        this.origin = origin
        this.orderId = orderId
        qrTracking.trackQrInit(origin)
    }

    fun onBarcodeReceived(barcodes: List<Barcode>) {
        _showLoading.postValue(true)
        // Only the first barcode of text type counts. If none is found, or its raw value is null,
        // onError runs and nothing is tracked.
        barcodes.firstOrNull { it.valueType == TYPE_TEXT }
            ?.rawValue
            ?.let { value ->
                viewModelScope.launch(CoroutineExceptionHandler { _, throwable -> onConfirmationError(throwable) }) {
                    // The order id is sent as decimal text, so 42 becomes "42".
                    val confirmation = DeliveryConfirmation(orderId.toString(), value)
                    confirmDeliveryAction(confirmation)
                    val order = getOrder(orderId)
                    onConfirmationSuccess(order)
                }
            } ?: run { onError() }
    }

    private fun onConfirmationSuccess(order: OrderResponse) {
        _showLoading.postValue(false)
        _showSuccess.postValue(order)
        // Success is posted before this tracking call, so a failure reported through onError
        // cannot change what the screen shows.
        launchTask(onError = { qrTracking.trackQrInvalid(origin, it.message.orEmpty()) }) {
            qrTracking.trackQrSuccess(order, origin)
        }
    }

    private fun onConfirmationError(throwable: Throwable) {
        onError()
        qrTracking.trackQrInvalid(origin, throwable.message.orEmpty())
        // Later attempts in this view model are tracked with this origin, which matches the extra
        // the activity rewrites.
        origin = "reloadedQR"
    }

    /**
     * Shared by the no-text case and thrown errors. It posts true each time, so the observers
     * react to every failure, not only the first.
     */
    private fun onError() {
        _showLoading.postValue(false)
        _showError.postValue(true)
    }
}
