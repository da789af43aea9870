package com.renretix.utils.payment

import com.renretix.checkout.businesslogic.entities.ErrorResult
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.PaymentState
import com.renretix.wallet.domain.tracking.WalletTracking
import com.renretix.paymentui.utils.PaymentMethodUtils as CardFormPaymentMethodUtils

/**
 * How the payment events name the payment method chosen.
 */
object PaymentMethodUtils {
    private const val NOT_SET = "(not set)"

    /** Named as the card form names it: see the payment UI's PaymentMethodUtils. */
    @JvmStatic
    fun createPaymentInfo(paymentMethod: PaymentMethod?, creditCard: CreditCard?, useWalletBalance: Boolean): String =
        CardFormPaymentMethodUtils.createPaymentInfo(paymentMethod, creditCard, useWalletBalance)

    /** The chosen method's name, with the wallet's mark when the balance pays too. */
    /** The detail of a rejected online payment as the error dialog and its tracking show it: "(not set)" when the service sent none. */
    @JvmStatic
    fun transformErrorResultValue(errorResult: ErrorResult): String =
        errorResult.errorDetail?.takeIf { it.isNotEmpty() } ?: NOT_SET

    @JvmStatic
    fun getOrderPaymentMethod(paymentState: PaymentState, walletTracking: WalletTracking): String =
        walletTracking.appendWalletSelectedPaymentMethod(paymentState.selectedPaymentMethod?.name ?: NOT_SET)
}
