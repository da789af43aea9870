/*
 * Builds a voucher-validation request through the injected connection manager, then hands its
 * observable back to that manager to run, with outcomes going to the caller's callback.
 */
package com.renretix.services.vouchers

import com.renretix.models.results.ValidateVoucherResult
import com.renretix.services.core.connection.ConnectionCallback
import com.renretix.services.core.connection.ConnectionManager

import io.reactivex.disposables.Disposable

class VoucherConnectionManager(private val connectionManager: ConnectionManager<ValidateVoucherResult, ValidateVoucherInterface>) {
    fun invokeValidateVoucher(voucherCode: String, amount: Double, paymentMethodId: Long, clientGuid: String, userId: Long
                              , countryCode: Long, restaurantId: Long, callback : ConnectionCallback<ValidateVoucherResult>): Disposable {
        val request = connectionManager.createRequest(ValidateVoucherInterface::class.java)
        // The service method takes restaurantId third, before paymentMethodId, unlike this
        // method's own parameter order.
        val observable = request.validateVoucherMVP(voucherCode, amount, restaurantId, paymentMethodId, clientGuid, userId, countryCode)
        // The returned Disposable lets the caller cancel the running call.
        return connectionManager.executeService(observable, callback)
    }
}
