package com.renretix.checkout.services.dtos

import com.google.gson.annotations.SerializedName
import com.renretix.cart.service.repository.models.PrOrderTimesItem

/**
 * A shop's order times: whether it takes orders as soon as possible and pre-orders now, and the
 * pre-order slots.
 */
data class DeliveryTimeResult(
    @SerializedName("rules")
    val rules: DeliveryTimeRules? = null,
    @SerializedName("preordertimes")
    val preordertimes: List<PrOrderTimesItem>? = null,
)

/** What kinds of order a shop takes now. */
data class DeliveryTimeRules(
    @SerializedName("asap")
    val asap: Boolean? = null,
    @SerializedName("preorder")
    val preorder: Boolean? = null,
)
