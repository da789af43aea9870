package com.renretix.checkout.view.extensions

import com.renretix.models.models.payment.DeliveryType

/**
 * What the checkout's content asks of the screen hosting it: its footer buttons, the navigation
 * that leaves the checkout, and the notices shown over it.
 */
interface InteractionsCallback {
    fun onCheckOutSuccessful(isOnlinePayment: Boolean)

    /** Shows the send-order button, or the add-more one while the order can't be sent. */
    fun showSendOrder(enable: Boolean)

    fun goToVoucherWallet()

    fun onBackToVertical()

    fun onBack()

    fun showTermsAndConditionsNotification()

    fun showOnlyOnlinePaymentMethods(activeDeliveryType: DeliveryType, orderStatusCodeMat: Boolean)
}
