package com.renretix.cart.service.repository.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The delivery time range of the cart, in minutes, with its text.
 */
data class DeliveryTimeResult(
    @SerializedName("description")
    val description: String?,
    @SerializedName("minMinutes")
    val minMinutes: Int,
    @SerializedName("maxMinutes")
    val maxMinutes: Int,
) : Serializable
