/*
 * Shop-level tracking payload that groups per-tag entries under one shop and origin.
 */
package com.renretix.ncr_banners.businesslogic.entities

data class TagCampaignTrackingData(
        val shopId: String,
        val shopName: String,
        val origin: String,
        val tags: MutableList<ItemTagCampaignTrackingData> = mutableListOf()
)
