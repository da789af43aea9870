package com.renretix.cart.service.repository.models

import com.google.gson.annotations.SerializedName

/** The guids of the cart lines to remove. */
data class RemoveItemFromCartRequest(
    @SerializedName("items")
    val items: List<String>,
)
