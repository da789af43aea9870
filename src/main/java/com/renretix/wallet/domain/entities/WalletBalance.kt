/*
 * Wraps an available balance, where -1.0 marks an unused wallet; neither that value nor zero
 * counts as having balance.
 */
package com.renretix.wallet.domain.entities

data class WalletBalance(val availableBalance: Double) {
    fun hasBalance(): Boolean =
        availableBalance > 0.0

    fun isNewWallet(): Boolean =
        this == UnusedWallet

    companion object {
        val UnusedWallet = WalletBalance(-1.0)
    }
}
