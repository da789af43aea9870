/*
 * Pairs a donation id with its confirmation content, with both mapped by Gson from their
 * serialized keys.
 */
package com.renretix.donation.services.dtos

import com.google.gson.annotations.SerializedName

data class DonationResponse(
    @field:SerializedName("donationId")
        val donationId: String,

    @field:SerializedName("confirmation")
        val confirmation: DonationConfirmationResponse
)
