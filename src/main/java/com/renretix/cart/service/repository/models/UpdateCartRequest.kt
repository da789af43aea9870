package com.renretix.cart.service.repository.models

import com.google.gson.annotations.SerializedName

/**
 * A partial update of the cart: only the fields set are sent (Gson leaves out nulls).
 */
data class UpdateCartRequest(
    @SerializedName("redeemVoucherCode")
    val redeemVoucherCode: String? = null,
    @SerializedName("addressId")
    val addressId: Int? = null,
    @SerializedName("deliveryDate")
    val deliveryDate: DeliveryDateRequest? = null,
    @SerializedName("walletBalance")
    val walletBalance: Double? = null,
    @SerializedName("useWalletBalance")
    val useWalletBalance: Boolean? = null,
    @SerializedName("shouldDeliver")
    val shouldDeliver: Boolean? = null,
    @SerializedName("shippingPhoneNumber")
    val shippingPhoneNumber: String? = null,
    @SerializedName("jokerExpired")
    val jokerExpired: Boolean? = null,
    @SerializedName("notesForDriver")
    val notesForDriver: String? = null,
) {
    @SerializedName("paymentMethod")
    var paymentMethod: Int? = null

    @SerializedName("paymentAmount")
    var paymentAmount: Double? = null

    @SerializedName("paymentNotes")
    var paymentNotes: String? = null

    @SerializedName("paymentInfo")
    var paymentInfo: Map<String, String>? = null

    @SerializedName("controlCapacity")
    var controlCapacity: Boolean? = null

    /** Asks the service to check the time slot's capacity (sent only when given). */
    fun addCapacityControl(capacityControl: Boolean?): UpdateCartRequest = apply {
        controlCapacity = capacityControl
    }
}
