package com.renretix.cart.service.repository.models

import com.google.gson.annotations.SerializedName

/** The cart's pre-order times (V2): the slots and whether the shop limits pre-orders. */
data class PreOrderTimeResponse(
    @SerializedName("preOrderLimitEnabled")
    val preOrderLimitEnabled: Boolean = false,
    @SerializedName("preordertimes")
    val preordertimes: List<PrOrderTimesItem>? = null,
)
