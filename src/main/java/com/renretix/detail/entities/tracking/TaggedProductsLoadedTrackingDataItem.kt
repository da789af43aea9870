/*
 * Holds one product's tracking data: its id, three optional campaign slots and its campaign tags.
 */
package com.renretix.detail.entities.tracking

import com.renretix.models.extensions.empty
import com.renretix.models.models.ncr.CampaignItem
import com.renretix.models.models.shopping.product.CampaignTag

/**
 * Every field has a default, so callers can pass only the parts they know.
 */
data class TaggedProductsLoadedTrackingDataItem(
    val productId: String = String.empty(),
    val beforePriceCampaign: CampaignItem? = null,
    val deliveryFeeCampaign: CampaignItem? = null,
    val discountCampaign: CampaignItem? = null,
    val tags: List<CampaignTag> = listOf()
)
