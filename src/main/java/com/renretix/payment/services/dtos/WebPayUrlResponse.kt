/*
 * Both wrapper levels are nullable, so a reader must check data and then result before using the
 * WebpayData.
 */
package com.renretix.payment.services.dtos

import com.google.gson.annotations.SerializedName
import com.renretix.payment.businesslogic.entities.WebpayData

/**
 * The WebPay transaction started, under "data" / "result".
 */
data class WebPayUrlResponse(
    @SerializedName("data")
    val data: WebPayUrlData?
)

data class WebPayUrlData(
    @SerializedName("result")
    val result: WebpayData?
)
