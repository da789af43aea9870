/*
 * Holds three wallet flags that callers set and turns them into the string values that checkout
 * and payment analytics report. It also sends two wallet events straight through TrackingManager.
 * Every flag starts false, so until the setters run, the balance reads as not set and the payment
 * status reads as unavailable.
 */
package com.renretix.wallet.domain.tracking

import com.renretix.models.extensions.isNull
import com.renretix.models.extensions.notNull
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.extensions.notSet
import com.renretix.wallet.domain.entities.Wallet
import com.renretix.wallet.domain.entities.WalletBalance

class WalletTracking(private val wallet: Wallet) {

    private var isWalletAvailable = false
    private var useWalletBalance = false
    private var walletOptionShown = false

    /**
     * When the balance is in use, "card" becomes "card,balance"; otherwise the input comes back
     * unchanged.
     */
    fun appendWalletSelectedPaymentMethod(selectedPaymentMethod: String): String =
        if (useWalletBalance) {
            selectedPaymentMethod.plus(APPEND_BALANCE_PAYMENT_METHOD_VALUE)
        } else {
            selectedPaymentMethod
        }

    /**
     * The balance is returned only when the wallet was marked available and a balance is stored;
     * otherwise the result is the tracking placeholder from String.notSet(), which is why the
     * return type is Any.
     */
    fun getBalance(): Any =
        wallet.getStoredBalance().let { balance: WalletBalance? ->
            if (isWalletAvailable && notNull(balance)) {
                balance!!.availableBalance
            } else {
                String.notSet()
            }
        }

    /**
     * An online method with no card chosen takes precedence over the balance flag and gives
     * "selected"; a null method skips that branch, so the result falls back to "enabled" or
     * "disabled" from useWalletBalance.
     */
    fun getCheckoutAction(selectedPaymentMethod: PaymentMethod?, selectedCreditCard: CreditCard?): String =
        if (!selectedPaymentMethod.isNull() && selectedPaymentMethod!!.isOnline && selectedCreditCard.isNull()) {
            SELECTED
        } else if (useWalletBalance) {
            ENABLED
        } else {
            DISABLED
        }

    fun getPaymentStatus() = getPaymentStatus(useWalletBalance)
    fun getUseWalletBalance() = useWalletBalance
    fun getWalletOptionShown() = walletOptionShown
    fun isWalletAvailable() = isWalletAvailable
    fun setUseWalletBalance(useWalletBalance: Boolean) {
        this.useWalletBalance = useWalletBalance
    }
    fun setWalletAvailable(isWalletAvailable: Boolean) {
        this.isWalletAvailable = isWalletAvailable
    }
    fun setWalletOptionShown(walletOptionShown: Boolean) {
        this.walletOptionShown = walletOptionShown
    }
    /**
     * Sends the stored balance and currency whatever the availability flag says; with no stored
     * balance the safe call yields null, which toString turns into text.
     */
    fun trackWalletHomeWidget() {
        TrackingManager.createEvent(WALLET_WIDGET)
            .addProperty(PAYMENT_WALLET_INFO_KEY, wallet.getStoredBalance()?.availableBalance.toString())
            .addProperty(ORIGIN, HOME)
            .addProperty(WALLET_CURRENCY_KEY, wallet.getStoredCurrency())
            .send()
    }

    fun trackWalletSideMenu() {
        TrackingManager.createEvent(SIDEMENU_CLICKED)
            .addProperty(TYPE, WALLET)
            .send()
    }

    /**
     * The walletOptionShown flag gates the result, so "balance_unavailable" comes back whatever
     * the argument is. The argument lets a caller ask about a choice without changing the stored
     * flag.
     */
    fun getPaymentStatus(useWalletBalance: Boolean): String =
        if (walletOptionShown) {
            if (useWalletBalance) BALANCE_ENABLED else BALANCE_DISABLED
        } else {
            BALANCE_UNAVAILABLE
        }

    /**
     * Event names, property keys and property values used by the tracking calls.
     */
    companion object {
        const val APPEND_BALANCE_PAYMENT_METHOD_VALUE = ",balance"
        const val BALANCE = "Balance"
        const val BALANCE_DISABLED = "balance_disabled"
        const val BALANCE_ENABLED = "balance_enabled"
        const val BALANCE_UNAVAILABLE = "balance_unavailable"
        const val DISABLED = "disabled"
        const val ENABLED = "enabled"
        const val HOME = "home"
        const val ORIGIN = "origin"
        const val PAYMENT_WALLET_BALANCE_KEY = "paymentWalletBalance"
        const val PAYMENT_WALLET_CHOSEN = "payment_wallet_chosen"
        const val PAYMENT_WALLET_INFO_KEY = "paymentWalletInfo"
        const val PAYMENT_WALLET_STATUS_KEY = "paymentWalletStatus"
        const val SELECTED = "selected"
        const val SERVICES_PAY_CLICKED = "services_pay_clicked"
        const val SIDEMENU_CLICKED = "sidemenu.clicked"
        const val TYPE = "type"
        const val WALLET = "wallet"
        const val WALLET_CURRENCY_KEY = "walletCurrency"
        const val WALLET_OVERVIEW_SCREEN = "wallet_overview_screen"
        const val WALLET_WIDGET = "wallet_widget.clicked"
    }
}
