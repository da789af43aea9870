package com.renretix.cart.service.repository.models

import com.google.gson.annotations.SerializedName

/** Turns the cart [cartGuid] into an order paid with [paymentId]. */
data class CartToOrderRequest(
    @SerializedName("cartGuid")
    val cartGuid: String,
    @SerializedName("paymentId")
    val paymentId: Int,
    @SerializedName("isOnline")
    val isOnline: Boolean,
    @SerializedName("paymentInfo")
    val paymentInfo: PaymentInfo? = null,
    @SerializedName("tip")
    val tip: TipData? = null,
    @SerializedName("paymentAmount")
    val paymentAmount: Double? = null,
    @SerializedName("userBilling")
    val userBilling: Map<String, String>? = null,
    @SerializedName("applicationVersion")
    val applicationVersion: String? = null,
    @SerializedName("userIdentityCard")
    val userIdentityCard: String? = null,
) {
    @SerializedName("controlCapacity")
    var controlCapacity: Boolean? = null

    /** Asks the service to check the time slot's capacity when it takes the order. */
    fun addCapacityControl(capacityControl: Boolean): CartToOrderRequest = apply {
        controlCapacity = capacityControl
    }
}
