/*
 * Sends one transaction event per placed order. The event combines the order's amounts from
 * OrderDT, the shop, and the payment method worked out by PaymentMethodUtils from the payment
 * state and wallet tracking. Voucher and retry details come from the caller. The single instance
 * comes from getInstance and holds no state, so each call stands alone.
 */
package com.renretix.handlers.gtmtracking.gtmhandlers

import android.content.Context
import com.renretix.models.apidata.OrderDT
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.models.Session
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.models.shopping.Shop
import com.renretix.tracking.TrackingManager
import com.renretix.utils.payment.PaymentMethodUtils
import com.renretix.wallet.domain.tracking.WalletTracking

/**
 * The GTM event of an order placed (transaction): the shop, the order sent and its amounts, how it
 * was paid, the vouchers tried and whether it was the user's first order on the app.
 */
class TransactionGTMHandler private constructor() : BaseGTMHandler() {

    companion object {
        private const val TRANSACTION = "transaction"

        private val shared by lazy { TransactionGTMHandler() }

        @JvmStatic
        fun getInstance(): TransactionGTMHandler = shared
    }

    @Suppress("UNUSED_PARAMETER")
    fun transactionComplete(
        context: Context?, session: Session?, shop: Shop?, order: OrderDT?, isPreOrder: Boolean,
        isPollable: Boolean, orderId: Long?, firstOrderOnApp: Boolean, appVersion: String?,
        voucherCode: String?, voucherDiscount: Double, rejectedVouchers: List<String>?, voucherErrorCount: Int,
        cameFromOnlinePaymentError: Boolean, deliveryAddressType: String?,
        checkoutStateRepository: CheckoutStateRepository?, walletTracking: WalletTracking, paymentState: PaymentState,
    ) {
        // Order and shop fields use safe calls, so a null order or shop still sends the event,
        // with those amounts and names null. The transaction id is orderId, not a field of the
        // order. Rejected vouchers are joined with commas, so ["A", "B"] gives "A,B", and a null
        // list sends null. The wallet status comes from walletTracking.getPaymentStatus().
        TrackingManager.createEvent(TRANSACTION)
            .addProperty("transactionId", orderId)
            .addProperty("shopId", shop?.id)
            .addProperty("shopName", shop?.name)
            .addProperty("businessType", shop?.businessTypeId)
            .addProperty("transactionTotal", order?.totalAmount)
            .addProperty("transactionShipping", order?.shippingAmount)
            .addProperty("amountNoDiscount", order?.amountNoDiscount)
            .addProperty("pickup", order?.pickup)
            .addProperty("paymentMethod", PaymentMethodUtils.getOrderPaymentMethod(paymentState, walletTracking))
            .addProperty("walletStatus", walletTracking.getPaymentStatus())
            .addProperty("preOrder", isPreOrder)
            .addProperty("pollable", isPollable)
            .addProperty("firstOrder", firstOrderOnApp)
            .addProperty("appVersion", appVersion)
            .addProperty("voucherCode", voucherCode)
            .addProperty("voucherDiscount", voucherDiscount)
            .addProperty("vouchersRejected", rejectedVouchers?.joinToString(","))
            .addProperty("voucherErrorQty", voucherErrorCount)
            .addProperty("onlinePaymentErrorRetry", cameFromOnlinePaymentError)
            .addProperty("deliveryAddressType", deliveryAddressType)
            .send()
    }
}
