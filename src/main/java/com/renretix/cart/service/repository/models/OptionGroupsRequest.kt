package com.renretix.cart.service.repository.models

import com.google.gson.annotations.SerializedName

/** A product's option group with the options chosen in it. */
data class OptionGroupsRequest(
    @SerializedName("id")
    val id: Int,
) {
    @SerializedName("options")
    var options: List<Options> = emptyList()
}
