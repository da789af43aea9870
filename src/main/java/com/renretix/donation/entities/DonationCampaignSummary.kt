package com.renretix.donation.entities

import com.google.gson.annotations.SerializedName

/**
 * The campaign offered in the country, as the checkout's donation row shows it.
 */
data class DonationCampaignSummary(
    @SerializedName("provider")
    val provider: String,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("action")
    val action: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("logo")
    val logo: String? = null
)
