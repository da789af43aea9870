package com.renretix.review.businesslogic.entities

import com.google.gson.annotations.SerializedName

/**
 * The rated order as the review header shows it: the shop, the order's date
 * ("yyyy-MM-dd'T'HH:mm:ss'Z'") and who delivered it.
 */
data class OrderStatus(
    @SerializedName("shopName") val shopName: String = "",
    @SerializedName("dateFrom") val dateFrom: String = "",
    @SerializedName("type") val type: String = ""
)
