package com.renretix.paymentui.businesslogic.tracking

import com.renretix.models.models.payment.PaymentMethod

/**
 * Tracks the payment provider the user picks in the payment chooser.
 */
interface PaymentChooserTracking {
    fun sendTrackCardChooser(
        shopPaymentMethods: List<PaymentMethod>,
        selectedPaymentMethod: PaymentMethod,
        businessTypeId: String,
        shopId: String
    )
}
