package com.renretix.models.models.payment

/**
 * The wallet's part in the payment: whether the wallet is on and used, the balance available and
 * the part of it the cart uses, and the wallet features the flags turn on.
 */
class PaymentWalletData {
    var walletEnabled: Boolean = false
    var useWalletBalance: Boolean = false
    var availableWalletBalance: Double = 0.0
    var walletBalanceToUse: Double = 0.0
    var partialWalletPayment: Boolean = false
    var walletCashCollection: Boolean = false
    var isNewLogoEnabled: Boolean = false
}
