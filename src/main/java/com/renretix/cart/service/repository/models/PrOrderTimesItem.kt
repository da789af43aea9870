package com.renretix.cart.service.repository.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One pre-order time slot: its bounds (yyyy-MM-dd'T'HH:mm:ss) and how many orders it still takes. */
data class PrOrderTimesItem(
    @SerializedName("from")
    val from: String?,
    @SerializedName("to")
    val to: String?,
    @SerializedName("orderAvailable")
    val orderAvailable: Int = 0,
) : Serializable
