/*
 * Holds the title, body, icon and background color that Gson maps for a donation confirmation.
 */
package com.renretix.donation.services.dtos

import com.google.gson.annotations.SerializedName

/**
 * This object is nested inside DonationResponse under the "confirmation" key.
 */
data class DonationConfirmationResponse(
    @field:SerializedName("title")
    val title: String,

    @field:SerializedName("body")
    val body: String,

    @field:SerializedName("icon")
    val icon: String,

    @field:SerializedName("backgroundColor")
    val backgroundColor: String
)
