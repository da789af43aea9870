package com.renretix.payment.services.dtos

import com.google.gson.annotations.SerializedName

/**
 * The WebPay One Click inscription started: where the user signs up the card and the callback it
 * returns to.
 */
data class InitOneClickResponse(
    @SerializedName("data")
    val data: InitOneClickData?
)

data class InitOneClickData(
    @SerializedName("result")
    val result: InitOneClickResult?
)

data class InitOneClickResult(
    @SerializedName("init_callback")
    val initCallback: String?,
    @SerializedName("init_url")
    val initUrl: String?,
    @SerializedName("base_init_url")
    val baseInitUrl: String?,
    @SerializedName("token")
    val token: String?,
    @SerializedName("user_name")
    val userName: String?
)
