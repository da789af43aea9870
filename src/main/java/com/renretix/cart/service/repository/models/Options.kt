package com.renretix.cart.service.repository.models

import com.google.gson.annotations.SerializedName

/** One chosen option of a product's option group; an option taken n times is sent n times. */
data class Options(
    @SerializedName("id")
    val id: Int,
)
