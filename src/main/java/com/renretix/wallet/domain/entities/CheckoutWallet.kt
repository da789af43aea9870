/*
 * Carries the state of the checkout's payment method row as read-only values. Because the
 * constructor is private, an instance can only be made through the nested Builder. Each setter
 * returns the builder for chaining, and any value never set keeps its default: null, or false for
 * the two flags.
 */
package com.renretix.wallet.domain.entities

/**
 * What the checkout's payment method row shows: the payment method chosen (its text, logo and the
 * amount it pays), the wallet balance used, and the row's action text.
 */
class CheckoutWallet private constructor(
    val actionText: String?,
    val useWalletBalance: Boolean,
    val onlinePm: Boolean,
    val selectedPm: String?,
    val selectedPmLogoUrl: String?,
    val selectedPmAmount: Double?,
    val walletBalanceToUse: Double?,
) {
    /**
     * The builder can be reused: each build() copies its current values into a new CheckoutWallet,
     * so later setter calls leave instances already built unchanged.
     */
    class Builder {
        private var actionText: String? = null
        private var useWalletBalance: Boolean = false
        private var onlinePm: Boolean = false
        private var selectedPm: String? = null
        private var selectedPmLogoUrl: String? = null
        private var selectedPmAmount: Double? = null
        private var walletBalanceToUse: Double? = null

        fun setActionText(actionText: String?) = apply { this.actionText = actionText }

        fun setUseWalletBalance(useWalletBalance: Boolean) = apply { this.useWalletBalance = useWalletBalance }

        fun setOnlinePm(onlinePm: Boolean) = apply { this.onlinePm = onlinePm }

        fun setSelectedPm(selectedPm: String?) = apply { this.selectedPm = selectedPm }

        fun setSelectedPmLogoUrl(selectedPmLogoUrl: String?) = apply { this.selectedPmLogoUrl = selectedPmLogoUrl }

        fun setSelectedPmAmount(selectedPmAmount: Double?) = apply { this.selectedPmAmount = selectedPmAmount }

        fun setWalletBalanceToUse(walletBalanceToUse: Double?) = apply { this.walletBalanceToUse = walletBalanceToUse }

        fun build() = CheckoutWallet(
            actionText, useWalletBalance, onlinePm, selectedPm, selectedPmLogoUrl, selectedPmAmount, walletBalanceToUse
        )
    }
}
