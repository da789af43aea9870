package com.renretix.cart.service.contract

import com.renretix.cart.service.repository.models.GetCartResult
import com.renretix.models.errors.ConnectionError
import com.renretix.models.models.payment.PaymentMethod

/**
 * The cart updates that change what the order costs to pay: voucher, payment method, wallet balance.
 */
interface CartPaymentDataContract {
    fun redeemVoucherSelected(
        voucherCode: String,
        success: (GetCartResult) -> Unit,
        error: (Throwable, ConnectionError) -> Unit
    )

    fun updatePaymentMethodSelected(
        paymentMethod: PaymentMethod?,
        success: (GetCartResult) -> Unit,
        error: (Throwable) -> Unit
    )

    fun updateCartWalletBalance(
        walletBalance: Double,
        useWalletBalance: Boolean,
        success: (GetCartResult) -> Unit,
        error: (Throwable) -> Unit
    )
}
