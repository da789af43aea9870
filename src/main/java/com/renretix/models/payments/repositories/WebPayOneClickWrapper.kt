package com.renretix.models.payments.repositories

import com.renretix.models.models.payment.WebpayData

/**
 * WebPay's one-click enrolment: starts it for a user and finishes it with the token WebPay gave.
 */
interface WebPayOneClickWrapper {

    suspend fun initWebPayOneClick(userId: Long?): WebpayData?

    suspend fun finishWebPayOneClick(token: String?, userName: String?, userId: Long?): String?
}
