package com.renretix.cart.service.repository.models

import com.google.gson.annotations.SerializedName

/** Adds [quantity] of product [id] with its chosen options and notes to the cart. */
data class AddItemToCartRequest(
    @SerializedName("id")
    val id: Int,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("optionGroups")
    val optionGroups: List<OptionGroupsRequest>,
    @SerializedName("notes")
    val notes: String?,
)
