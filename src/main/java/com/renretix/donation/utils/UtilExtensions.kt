/*
 * Builds a checkout tracking event from the current checkout state and the selected payment
 * method.
 */
package com.renretix.donation.utils

import com.renretix.donation.businesslogic.tracking.CheckOutStateEvent
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.extensions.orEmpty
import com.renretix.models.extensions.valueOrDefault
import com.renretix.models.models.payment.PaymentMethod

object UtilExtensions {
    /**
     * Uses -1 when shopId is null and passes "none" as the default for the business type. A null
     * payment method makes the safe call yield null before orEmpty is applied. Every other value
     * is read from the repository in the order the CheckOutStateEvent constructor takes it.
     */
    fun asCheckoutStateEvent(
        checkoutStateRepository: CheckoutStateRepository,
        selectedPaymentMethod: PaymentMethod?
    ): CheckOutStateEvent =
        CheckOutStateEvent(
            checkoutStateRepository.shopId ?: -1L,
            checkoutStateRepository.businessType.valueOrDefault("none"),
            checkoutStateRepository.getAsPreOrderOptions(),
            checkoutStateRepository.orderContent,
            selectedPaymentMethod?.getTrackingInfo().orEmpty(),
            checkoutStateRepository.discountsForTracking(),
            checkoutStateRepository.cartGuid
        )
}
