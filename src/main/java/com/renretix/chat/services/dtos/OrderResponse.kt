package com.renretix.chat.services.dtos

import com.google.gson.annotations.SerializedName

/**
 * The order a chat is about, as the order status service gives it: its vertical, the shop and the
 * delivery window ("yyyy-MM-dd'T'HH:mm:ssZ" dates).
 */
data class OrderResponse(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("state") val state: String? = null,
    @SerializedName("business") val business: String? = null,
    @SerializedName("vendor") val vendor: OrderVendor? = null,
    @SerializedName("deliveryAt") val deliveryAt: OrderDeliveryAt? = null
)

data class OrderVendor(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("name") val name: String? = null
)

data class OrderDeliveryAt(
    @SerializedName("from") val from: String? = null,
    @SerializedName("to") val to: String? = null
)
