/*
 * Tracking payload for one tag: its name, its id and the ids of the tagged products.
 */
package com.renretix.ncr_banners.businesslogic.entities

data class ItemTagCampaignTrackingData(
    val productsIds: MutableList<String> = mutableListOf(),
    val tagName: String,
    val tagId: String,
)
