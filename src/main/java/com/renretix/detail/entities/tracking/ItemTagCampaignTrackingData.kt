package com.renretix.detail.entities.tracking

/**
 * One tag (or campaign) shown on loaded products, with the ids of the products that carry it.
 */
data class ItemTagCampaignTrackingData(
    val productsId: List<String>,
    val tagText: String,
    val campaignType: String
)
