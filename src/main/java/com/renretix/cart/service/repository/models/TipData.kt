package com.renretix.cart.service.repository.models

import com.google.gson.annotations.SerializedName

/** The courier tip sent with the order: its amount and the tip configuration it was chosen from. */
data class TipData(
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("tipConfiguration")
    val tipConfiguration: String,
)
