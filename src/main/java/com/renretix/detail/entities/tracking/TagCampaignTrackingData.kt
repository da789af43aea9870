/*
 * Groups a shop's identity and origin with its tag campaign entries, which default to none.
 */
package com.renretix.detail.entities.tracking

data class TagCampaignTrackingData(
    val shopId: String,
    val shopName: String,
    val origin: String,
    val tags: List<ItemTagCampaignTrackingData> = mutableListOf()
)
