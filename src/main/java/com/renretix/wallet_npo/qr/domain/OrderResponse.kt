package com.renretix.wallet_npo.qr.domain

import com.google.gson.annotations.SerializedName
import com.renretix.orderstatus.services.dtos.Payment
import com.renretix.orderstatus.services.dtos.Vendor

/**
 * The order whose delivery was confirmed with its QR code: its shop, how it was paid and its
 * total.
 */
data class OrderResponse(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("business") val business: String? = null,
    @SerializedName("vendor") val vendor: Vendor? = null,
    @SerializedName("payment") val payment: Payment? = null,
    @SerializedName("totalAmount") val totalAmount: Double = 0.0
)

/** The code read from the rider's QR, sent to confirm that the order was delivered. */
data class DeliveryConfirmation(
    @SerializedName("orderId") val orderId: String,
    @SerializedName("code") val code: String
)
