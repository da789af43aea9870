/*
 * Static helpers, callable from Java, that read the checkout state repository. They count cart
 * items, check for a high-risk card rejection and build the CheckOutStateEvent used for tracking.
 * The event combines repository fields with the pre-order options from getAsPreOrderOptions and
 * the payment label from getTrackingInfo.
 */
package com.renretix.checkout.extensions

import com.renretix.activities.checkout.error.PaymentErrorReason
import com.renretix.checkout.businesslogic.tracking.CheckOutStateEvent
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.extensions.notNull
import com.renretix.models.extensions.valueOrDefault
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.shopping.Shop

import kotlin.jvm.JvmStatic

object CheckoutExtension {
    const val DELIVERY = "Delivery"
    const val ONLINE = "Online"

    /**
     * Sums the quantities over the cart items; a missing cart or item list gives 0. Each quantity
     * passes through toNotNullable before it is added.
     */
    @JvmStatic
    fun getCartProductsQuantity(checkoutStateRepository: CheckoutStateRepository): Int = (checkoutStateRepository.cartResult?.items ?: emptyList()).sumOf {
        it.quantity.toNotNullable()
    }

    @JvmStatic
    fun hasOnlyDeliveryPayment(shop: Shop?) = shop
        ?.hasOnlyDeliveryPayment().toNotNullable()

    /**
     * True when any rejected card's reason matches HIGH_RISK, ignoring case. Null entries never
     * match.
     */
    @JvmStatic
    fun isHighRiskDetected(checkoutStateRepository: CheckoutStateRepository) = checkoutStateRepository
        .rejectedCards.firstOrNull {
            it?.rejectedReason.equals(PaymentErrorReason.HIGH_RISK.reason, ignoreCase = true)
        }.notNull()


    /**
     * A missing shop id becomes -1 and a missing payment method becomes an empty payment type, so
     * the event can still be built when those are absent.
     */
    @JvmStatic
    fun asCheckoutStateEvent(
        checkoutStateRepository: CheckoutStateRepository,
        selectedPaymentMethod: PaymentMethod?
    ) =
        CheckOutStateEvent(
            shopId = checkoutStateRepository.shopId ?: -1L,
            businessType = checkoutStateRepository.businessType.valueOrDefault("none"),
            preOrderOptions = getAsPreOrderOptions(checkoutStateRepository),
            orderContent = checkoutStateRepository.orderContent,
            paymentType = selectedPaymentMethod?.getTrackingInfo() ?: "",
            discountCodes = checkoutStateRepository.discountsForTracking(),
            cartGuid = checkoutStateRepository.cartGuid
        )
}
