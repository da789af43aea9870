/*
 * Implements the WebPay one-click operations by forwarding each call to PaymentProvidersApi and
 * returning its result unchanged.
 */
package com.renretix.payment.businesslogic.managers.paymentproviders.webpay

import com.renretix.models.models.payment.WebpayData
import com.renretix.models.payments.repositories.WebPayOneClickWrapper
import com.renretix.payment.services.apiclient.PaymentProvidersApi

class WebPayOneClickWrapperImpl(
    private val paymentProvidersApi: PaymentProvidersApi
) : WebPayOneClickWrapper {
    override suspend fun finishWebPayOneClick(
        token: String?,
        userName: String?,
        userId: Long?
    ): String? {
        // Arguments go positionally as token, user id, user name, unlike this method's parameter
        // order.
        return paymentProvidersApi.finishWebPayOneClick(
            token, userId, userName
        )
    }

    override suspend fun initWebPayOneClick(userId: Long?): WebpayData? {
        return paymentProvidersApi.initWebPayOneClick(userId)
    }
}
