package com.renretix.models.results

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One pre-order time slot of a cart (the V1 answer, a bare list of these): its bounds
 * (yyyy-MM-dd'T'HH:mm:ss) and how many orders it still takes.
 */
data class CartPreorderTimeSingle(
    @SerializedName("from")
    val from: String?,
    @SerializedName("to")
    val to: String?,
    @SerializedName("orderAvailable")
    val orderAvailable: Int = 0,
) : Serializable
