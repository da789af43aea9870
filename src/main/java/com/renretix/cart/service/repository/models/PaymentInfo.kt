package com.renretix.cart.service.repository.models

import com.google.gson.annotations.SerializedName
import com.renretix.models.apidata.RavelinData
import com.renretix.models.models.payment.CardDT

/** The online payment data of an order: card, anti-fraud data, token and intent. */
data class PaymentInfo(
    @SerializedName("card")
    val cardDT: CardDT?,
    @SerializedName("ravelinData")
    val ravelinData: RavelinData?,
    @SerializedName("deviceFingerPrint")
    val deviceFingerPrint: String?,
    @SerializedName("paymentToken")
    val paymentToken: String?,
    @SerializedName("ip")
    val ip: String?,
    @SerializedName("isQrPayment")
    val isQrPayment: String?,
    @SerializedName("paymentIntent")
    val paymentIntent: String?,
)
