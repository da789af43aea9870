package com.renretix.models.apidata

import com.google.gson.annotations.SerializedName

/**
 * Asks for a WebPay transaction for an order: its total, the user, the shop and the order it pays.
 */
data class GetWebPayUrlDT(
    @SerializedName("total") val total: Double?,
    @SerializedName("user_id") val userId: Long,
    @SerializedName("shop_id") val shopId: Long,
    @SerializedName("order_guid") val orderGuid: String?,
    @SerializedName("business_type") val businessTypeId: String?
)
