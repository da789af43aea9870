/*
 * Paged response: Gson fills pagination by its field name and reads the JSON "content" array into
 * binCampaignResults.
 */
package com.renretix.payment.services.dtos

import com.google.gson.annotations.SerializedName
import com.renretix.payment.businesslogic.entities.Pagination
import com.renretix.payment.businesslogic.entities.campaigndiscount.BinCampaignResult

data class BinCampaignsResponse(
    val pagination: Pagination,
    @SerializedName("content")
    val binCampaignResults: List<BinCampaignResult>
)
