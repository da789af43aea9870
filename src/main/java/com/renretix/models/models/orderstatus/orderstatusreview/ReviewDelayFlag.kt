package com.renretix.models.models.orderstatus.orderstatusreview

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The rider review delay flag of an order's stats: whether it is on and its variation.
 */
data class ReviewDelayFlag(
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("value") val value: String? = null
) : Serializable
