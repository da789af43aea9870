package com.renretix.payment.utils

import com.renretix.models.models.payment.PaymentMethod

object PaymentMethodsUtils {

    /**
     * The page the WebPay gateway opens: the session's init URL, put after the base init URL when
     * it is a path rather than a whole address. Null when the session gave no init URL.
     */
    fun buildWebPayUrl(baseInitUrl: String, initUrl: String): String? = when {
        initUrl.isEmpty() -> null
        baseInitUrl.isEmpty() || initUrl.contains("://") -> initUrl
        else -> baseInitUrl + initUrl
    }

    /**
     * Whether the shop takes WebPay One Click among its payment methods.
     */
    fun hasWebPayOneClick(paymentMethods: List<PaymentMethod>?): Boolean =
        paymentMethods?.any { it.isWebPayOneClick } ?: false
}
