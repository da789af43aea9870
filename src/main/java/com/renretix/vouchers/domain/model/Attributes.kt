package com.renretix.vouchers.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * What a coupon gives and asks: the discount (a "PERCENTAGE", an amount or "FREE_SHIPPING"), its
 * cap, the minimum order value, whether it needs online payment and whether the app pays for it.
 */
data class Attributes(
    @SerializedName("discountType")
    val discountType: String? = null,
    @SerializedName("discountAmount")
    val discountAmount: Double = 0.0,
    @SerializedName("maxDiscount")
    val maxDiscount: Double = 0.0,
    @SerializedName("mov")
    val mov: Long = 0L,
    @SerializedName("onlinePayment")
    val isOnlinePayment: Boolean = false,
    @SerializedName("peyaPays")
    val peyaPays: Boolean = false
) : Serializable
