/*
 * Opens the payment gateway for a payment method.
 */
package com.renretix.commons.flows.pdk

import android.app.Activity
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.WebpayData

interface PaymentGatewayFlow {
    /**
     * webpayData is nullable. The overload below takes no webpayData at all.
     */
    fun goToPaymentGateway(activity: Activity, paymentMethod: PaymentMethod, webpayData: WebpayData? )

    fun goToPaymentGateway(activity: Activity, paymentMethod: PaymentMethod)

}
