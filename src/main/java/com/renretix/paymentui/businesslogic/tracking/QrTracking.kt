/*
 * Builds and sends one analytics event when the user picks a payment method at checkout. It
 * combines shop, cart and discount data from the checkout state, the currency from the selected
 * country, and wallet and selection data from the payment state. Missing values fall back to the
 * NOT_SET text. The private getters and orderPaymentMethod turn the current payment state into a
 * wallet status and a comma-joined method label.
 */
package com.renretix.paymentui.businesslogic.tracking

import com.renretix.commons.util.functions.launchTask
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.tracking.TrackingManager

class QrTracking(
    private val locationDataRepository: LocationDataRepository,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val paymentStateRepository: PaymentStateRepository,
) {

    /**
     * The cart value and wallet balance are sent as their toString text. If no shop is selected,
     * the business type is sent as NOT_SET.
     */
    fun trackQrPaymentMethodSelected() {
        launchTask {
            TrackingManager.createEvent(QR_ORDER_PAYMENT_METHOD_CLICKED)
                .addProperty(SHOP_ID, checkoutStateRepository.shopId.toString())
                .addProperty(CART_VALUE, checkoutStateRepository.totalInCart.toString())
                .addProperty(CURRENCY_CODE, currencyIsoCode)
                .addProperty(DISCOUNT, checkoutStateRepository.discountsForTracking())
                .addProperty(PAYMENT_WALLET_STATUS, walletStatus)
                .addProperty(PAYMENT_WALLET_BALANCE, paymentStateRepository.paymentState.paymentWalletData.availableWalletBalance.toString())
                .addProperty(ORDER_PAYMENT_METHOD, orderPaymentMethod(paymentStateRepository.paymentState))
                .addProperty(BUSINESS_TYPE, checkoutStateRepository.selectedShop?.businessType ?: NOT_SET)
                .addProperty(SCREEN_NAME, CHEKOUT_KEY)
                .addProperty(SCREEN_TYPE, SCREEN_NAME_PAYMENT_METHODS)
                .send()
        }
    }

    /**
     * This only shows whether the wallet is enabled, not whether the user chose to spend its
     * balance. That second flag is read in orderPaymentMethod.
     */
    private val walletStatus: String
        get() =
            if (paymentStateRepository.paymentState.paymentWalletData.walletEnabled) {
                WALLET_BALANCE_AVAILABLE
            } else {
                WALLET_BALANCE_UNAVAILABLE
            }

    /**
     * Example: an online method with no card and the wallet in use gives Balance, or Balance,qr
     * when useQrCode is set. A uiType of card with the wallet in use gives card,balance. With no
     * selected method the result stays (not set) and no qr suffix is added.
     */
    private fun orderPaymentMethod(paymentState: PaymentState): String {
        val selectedPaymentMethod = paymentState.selectedPaymentMethod
        val selectedCreditCard = paymentState.selectedCreditCard
        var orderPaymentMethod = NOT_SET

        if (selectedPaymentMethod != null) {
            // An online method without a card that uses the wallet is paid entirely with balance
            if (selectedPaymentMethod.isOnline && selectedCreditCard == null && paymentState.paymentWalletData.useWalletBalance) {
                orderPaymentMethod = BALANCE
            } else if (selectedPaymentMethod.uiType != null) {
                orderPaymentMethod = appendWalletSelectedPaymentMethod(selectedPaymentMethod.uiType)
            }
            if (paymentState.useQrCode) {
                orderPaymentMethod += ",qr"
            }
        }
        return orderPaymentMethod
    }

    private fun appendWalletSelectedPaymentMethod(selectedPaymentMethod: String): String {
        // This reads the wallet flag from the repository's current state, not from the
        // PaymentState given to orderPaymentMethod. In trackQrPaymentMethodSelected both come from
        // the same repository.
        return if (paymentStateRepository.paymentState.paymentWalletData.useWalletBalance) {
            selectedPaymentMethod + APPEND_BALANCE_PAYMENT_METHOD_VALUE
        } else {
            selectedPaymentMethod
        }
    }

    /**
     * Falls back to NOT_SET when no country is selected.
     */
    private val currencyIsoCode: String
        get() = this.locationDataRepository.selectedCountry?.currencyIsoCode ?: NOT_SET

    private val address: String
        get() = locationDataRepository.homeAddress?.toString()
            ?: this.locationDataRepository.enteredStreet?.toString() ?: NOT_SET

    companion object {
        private const val QR_ORDER_PAYMENT_METHOD_CLICKED = "order_payment_method_clicked"
        private const val SCREEN_TYPE = "screenType"
        /**
         * It is appended directly to a uiType, so it carries its own leading comma.
         */
        const val APPEND_BALANCE_PAYMENT_METHOD_VALUE = ",balance"
        private const val SHOP_ID = "shopId"
        private const val CART_VALUE = "cartValue"
        private const val CURRENCY_CODE = "currencyCode"
        private const val DISCOUNT = "discount"
        private const val PAYMENT_WALLET_STATUS = "paymentWalletStatus"
        private const val PAYMENT_WALLET_BALANCE = "paymentWalletBalance"
        private const val ORDER_PAYMENT_METHOD = "orderPaymentMethod"
        private const val SCREEN_NAME = "screenName"
        private const val NOT_SET = "(not set)"
        const val WALLET_BALANCE_AVAILABLE = "balance_available"
        const val WALLET_BALANCE_UNAVAILABLE = "balance_unavailable"
        const val CHEKOUT_KEY = "checkout"
        const val SCREEN_NAME_PAYMENT_METHODS = "PaymentMethods"
        const val BALANCE = "Balance"
        private const val BUSINESS_TYPE = "businessType"
    }
}
