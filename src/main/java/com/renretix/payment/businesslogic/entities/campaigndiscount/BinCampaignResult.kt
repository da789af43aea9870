package com.renretix.payment.businesslogic.entities.campaigndiscount

import com.google.gson.annotations.SerializedName

/**
 * A discount for cards whose number starts with one of its iins.
 */
data class BinCampaignResult(
    @SerializedName("id")
    val id: Long,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("iins")
    val iins: List<Int>?,
    @SerializedName("left_icon")
    val leftIcon: String?
)
