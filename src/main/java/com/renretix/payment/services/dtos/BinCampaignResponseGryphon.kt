/*
 * Gson reads the JSON "content" array into a nullable list of campaigns.
 */
package com.renretix.payment.services.dtos

import com.google.gson.annotations.SerializedName

data class BinCampaignResponseGryphon(
    @SerializedName("content")
    val binCampaignList: List<BinCampaign>?
)
