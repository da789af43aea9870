/*
 * Request body that Gson serializes with the keys country, city, partner, iins and initiative;
 * iins is a nullable string.
 */
package com.renretix.payment.services.dtos

import com.google.gson.annotations.SerializedName

data class BinCampaignsRequest(
    @SerializedName("country")
    val countryId: Long,
    @SerializedName("city")
    val cityId: Long,
    @SerializedName("partner")
    val partnerId: Long,
    @SerializedName("iins")
    val iins: String?,
    @SerializedName("initiative")
    val initiative: String
)
