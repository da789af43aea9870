/*
 * Holds one checkout's payment selections and cart amounts in a single mutable object.
 * updateCartPaymentData copies totals and wallet settings from a cart result, and addRejectedCard
 * collects rejected cards without duplicates. clearPaymentState resets every field except
 * webPayData, while clearWalletState resets only the wallet data.
 */
package com.renretix.models.models.payment

import com.renretix.models.results.GetCartResult

class PaymentState {
    var selectedPaymentMethod: PaymentMethod? = null
    var selectedCreditCard: CreditCard? = null
    var creditCardAdded: CreditCard? = null
    var rejectedCards: List<CreditCard> = ArrayList()

    var webPayData: WebpayData? = null
    var navigationOrigin: String? = null
    var selectedVoucherCode: String? = null
    var isDefaultCardFeatureEnabled: Boolean = false

    var itemsAmount = 0.0
    var cartTotal = 0.0
    var paymentWalletData: PaymentWalletData = PaymentWalletData()

    var useQrCode: Boolean = false
    var paymentIntent: String? = null

    var supportedPaymentMethods: List<PaymentMethod> = ArrayList()


    /**
     * No selected card and a selected card without an id both count as new.
     */
    fun PaymentState.isNewCard(): Boolean {
        return selectedCreditCard?.id == null
    }

    fun addRejectedCard(rejectedCard: CreditCard) {
        // The list is replaced rather than mutated, and contains uses CreditCard equality, so an
        // equal card is added only once.
        if (!rejectedCards.contains(rejectedCard)) rejectedCards = rejectedCards + rejectedCard
    }

    fun clearPaymentState() {
        selectedPaymentMethod = null
        selectedCreditCard = null
        creditCardAdded = null
        navigationOrigin = null
        rejectedCards = ArrayList()
        selectedVoucherCode = null
        isDefaultCardFeatureEnabled = false
        itemsAmount = 0.0
        cartTotal = 0.0
        paymentWalletData = PaymentWalletData()
        useQrCode = false
        paymentIntent = null
        supportedPaymentMethods = ArrayList()
        isDefaultPmSelected = false
    }

    fun clearWalletState() {
        paymentWalletData = PaymentWalletData()
    }

    fun updateCartPaymentData(cartResult: GetCartResult) {
        cartTotal = cartResult.total
        itemsAmount = cartResult.foodItemsAmount
        // Updates the existing wallet object in place, leaving its other fields unchanged.
        paymentWalletData.apply {
            walletBalanceToUse = cartResult.walletBalanceToUse
            useWalletBalance = cartResult.useWalletBalance
        }
    }

    var isDefaultPmSelected: Boolean = false
}
