package com.renretix.payment.businesslogic.entities

import com.google.gson.annotations.SerializedName

/**
 * A WebPay transaction started for an order: the page that opens it and its token.
 */
data class WebpayData(
    @SerializedName("init_url")
    val initUrl: String,
    @SerializedName("base_init_url")
    val baseInitUrl: String,
    @SerializedName("token")
    val token: String
)
