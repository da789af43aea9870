package com.renretix.presenters.checkout

import com.renretix.cart.service.CartManager
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.payments.repositories.PaymentStateRepository

/**
 * Keeps the cart's wallet balance in line with the payment chosen: once the wallet is no longer
 * used, the cart is told to apply no wallet balance.
 */
class WalletCheckOutManager(
    private val checkoutStateRepository: CheckoutStateRepository,
    private val paymentStateRepository: PaymentStateRepository,
    private val cartManager: CartManager
) {
    fun updateCartWalletBalance() {
        val walletData = paymentStateRepository.getPaymentState().paymentWalletData
        if (!walletData.walletEnabled && checkoutStateRepository.cartResult != null) {
            walletData.walletBalanceToUse = 0.0
            cartManager.updateCartWalletBalance(0.0, false, {}, {})
        }
    }
}
