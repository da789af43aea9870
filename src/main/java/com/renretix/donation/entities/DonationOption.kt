package com.renretix.donation.entities

import com.google.gson.annotations.SerializedName

/**
 * An amount the user can give to the campaign.
 */
data class DonationOption(
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("label")
    val label: String? = null
)
