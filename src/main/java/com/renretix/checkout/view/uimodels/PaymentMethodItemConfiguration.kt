package com.renretix.checkout.view.uimodels

import com.renretix.orderui.view.uimodels.ItemConfiguration

/**
 * The payment row: the method chosen (its description and logo), whether it is online, and how
 * much of the total the wallet pays; a tap edits the payment.
 */
class PaymentMethodItemConfiguration(
    val hasPaymentMethodSelected: Boolean,
    val paymentMethodIsOnline: Boolean,
    val paymentMethodDescription: String,
    val paymentMethodLogo: String,
    val cartTotal: Double,
    val useWalletBalance: Boolean,
    val walletBalanceToUse: Double,
    val walletNewLogo: Boolean,
    val useQrCode: Boolean,
    val editPayment: () -> Unit
) : ItemConfiguration()
