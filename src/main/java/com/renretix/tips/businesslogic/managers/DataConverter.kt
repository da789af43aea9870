package com.renretix.tips.businesslogic.managers

import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.PaymentWalletData

/**
 * Turns the checkout's state into the values the tips configuration request takes.
 */
class DataConverter {

    /**
     * The country code in upper case, e.g. "uy" gives "UY"; none gives "".
     */
    fun getCountry(countryCode: String?): String = countryCode.orEmpty().uppercase()

    /**
     * The payment method by its name; online methods are kept apart from those paid at the door.
     */
    fun getPaymentMethod(paymentMethod: PaymentMethod?): String? =
        paymentMethod?.let { if (it.isOnline) ONLINE else it.name ?: OFFLINE }

    /**
     * Shops followed with live order tracking are delivered by the app's riders; the others by
     * their own staff. Unknown when no shop is selected.
     */
    fun getDeliveryType(isUseLiveOrderTracking: Boolean?): String? = when (isUseLiveOrderTracking) {
        true -> OWN_DELIVERY
        false -> VENDOR_DELIVERY
        null -> null
    }

    /**
     * The wallet takes part in the payment when it is on and its balance is used.
     */
    fun isWalletPayment(walletData: PaymentWalletData?): Boolean =
        walletData?.let { it.walletEnabled && it.useWalletBalance } ?: false

    companion object {
        const val ONLINE = "online"
        const val OFFLINE = "offline"
        const val OWN_DELIVERY = "own_delivery"
        const val VENDOR_DELIVERY = "vendor_delivery"
    }
}
