package com.renretix.models.models.payment

import java.io.Serializable

/**
 * A WebPay session: the urls the payment page opens with and the token that names the transaction.
 */
data class WebpayData(
    val initCallback: String = "",
    val initUrl: String = "",
    val baseInitUrl: String = "",
    val token: String = "",
    val userName: String = "",
) : Serializable
