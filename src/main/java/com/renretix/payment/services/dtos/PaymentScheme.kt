package com.renretix.payment.services.dtos

import com.google.gson.annotations.SerializedName

/**
 * A card scheme (brand) a payment method takes.
 */
data class PaymentScheme(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("image")
    val image: String?
)
