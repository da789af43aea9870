/*
 * Sends the user to a payment gateway screen, or hands a chosen payment method straight back to
 * the calling activity. The webpay overload always starts PaymentGatewayActivity with webpay
 * extras. The other overload decides by the method's flags: a Uruguay method opens the gateway, a
 * Spreedly method ends the caller with a result, and any other method does nothing.
 */
package com.renretix.paymentmethods.flows

import android.app.Activity
import android.content.Intent

import androidx.core.app.ActivityCompat

import com.renretix.activities.payment.PaymentGatewayActivity
import com.renretix.commons.flows.pdk.PaymentGatewayFlow
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.WebpayData

class PaymentGatewayFlowImpl : PaymentGatewayFlow {
    override fun goToPaymentGateway(
        activity: Activity,
        paymentMethod: PaymentMethod,
        webpayData: WebpayData?
    ) {
        // When webpayData is null the three webpay keys are stored with null values, while the
        // transaction type is always "loadWebpay".
        val intent = PaymentGatewayActivity.getIntent(activity).apply {
            putExtra("webpay_session_url", webpayData?.initUrl)
            putExtra("webpay_token", webpayData?.token)
            putExtra("webpay_base_init_url", webpayData?.baseInitUrl)
            putExtra("webpay_transaction_type", "loadWebpay")
            putExtra("payment_method_online_selected", paymentMethod)
        }
        // Both overloads that open the gateway use request code 105.
        ActivityCompat.startActivityForResult(
            activity,
            intent,
            105,
            null
        )
    }

    override fun goToPaymentGateway(activity: Activity, paymentMethod: PaymentMethod) {
        // Uruguay is checked first, so a method with both flags set opens the gateway rather than
        // returning a result.
        if (paymentMethod.isFromUruguay) {
            val intent = PaymentGatewayActivity.getIntent(activity).apply {
                putExtra("payment_method_online_selected", paymentMethod)
            }
            ActivityCompat.startActivityForResult(
                activity,
                intent,
                105,
                null
            )
        } else if (paymentMethod.isSpreedlyType) {
            // Result code 164 with the selected method under the same extra key lets the activity
            // that started this one read the choice once finish() closes this one.
            activity.setResult(
                164,
                Intent().apply {
                    putExtra("payment_method_online_selected", paymentMethod)
                }
            )
            activity.finish()
        }
    }
}
