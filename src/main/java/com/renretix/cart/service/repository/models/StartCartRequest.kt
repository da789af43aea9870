package com.renretix.cart.service.repository.models

import com.google.gson.annotations.SerializedName

/** Starts a cart for a shop at a location (and, optionally, from an earlier order or a joker offer). */
data class StartCartRequest(
    @SerializedName("branchId")
    val branchId: Int,
    @SerializedName("lat")
    val lat: Double?,
    @SerializedName("lng")
    val lng: Double?,
    @SerializedName("userAddressId")
    val userAddressId: Int?,
    @SerializedName("fromOrderId")
    val fromOrderId: Int? = null,
    @SerializedName("jokerToken")
    val jokerToken: String? = null,
)
