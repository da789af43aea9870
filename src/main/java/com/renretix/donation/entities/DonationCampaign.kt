package com.renretix.donation.entities

import com.google.gson.annotations.SerializedName

/**
 * A charity campaign of a provider: its images and the amounts offered.
 */
data class DonationCampaign(
    @SerializedName("campaignId")
    val campaignId: String,
    @SerializedName("headerImage")
    val headerImage: String? = null,
    @SerializedName("providerLogo")
    val providerLogo: String? = null,
    @SerializedName("footerImage")
    val footerImage: String? = null,
    @SerializedName("donationOptions")
    val donationOptions: List<DonationOption>? = null
)
