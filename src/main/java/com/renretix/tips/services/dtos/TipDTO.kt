package com.renretix.tips.services.dtos

import com.google.gson.annotations.SerializedName

/**
 * The tip of an order as the tips service returns it; state is blank when the order has none.
 */
data class TipDTO(
    @SerializedName("amount")
    val amount: Int? = null,
    @SerializedName("state")
    val state: String? = null
)
