package com.renretix.orderstatus.services.dtos

import com.google.gson.annotations.SerializedName

/**
 * The status of one order: its steps (the one in progress tells where the order is), the actions
 * it allows, the shop, the delivery window and the payment.
 */
data class OrderStatusResponse(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("state") val state: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("business") val business: String? = null,
    @SerializedName("steps") val steps: List<Step> = emptyList(),
    @SerializedName("actions") val actions: List<Action> = emptyList(),
    @SerializedName("vendor") val vendor: Vendor? = null,
    @SerializedName("deliveryAt") val deliveryAt: DeliveryAt? = null,
    @SerializedName("payment") val payment: Payment? = null,
    @SerializedName("address") val address: String? = null
)

data class Step(
    @SerializedName("code") val code: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("incidents") val incidents: List<StepIncident>? = null
)

/**
 * Something that happened to a step (a delay, the cancellation), with the texts to show in params.
 */
data class StepIncident(
    @SerializedName("code") val code: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("params") val params: List<Param>? = null
)

data class Vendor(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("name") val name: String? = null,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("phones") val phones: List<String>? = null
)

/**
 * The delivery window, as "yyyy-MM-dd'T'HH:mm:ssZ" dates.
 */
data class DeliveryAt(
    @SerializedName("from") val from: String? = null,
    @SerializedName("to") val to: String? = null
)

data class Payment(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("online") val online: Boolean = false,
    @SerializedName("amount") val amount: Double? = null,
    @SerializedName("description") val description: String? = null
)
