package com.renretix.cart.service.repository.models

import com.google.gson.annotations.SerializedName

/** Replaces the cart line [id] (its guid) with product [productId] as now configured. */
data class UpdateItemIntoCartRequest(
    @SerializedName("id")
    val id: String,
    @SerializedName("productId")
    val productId: Int,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("optionGroups")
    val optionGroups: List<OptionGroupsRequest>,
    @SerializedName("notes")
    val notes: String?,
)
