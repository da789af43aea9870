/*
 * Tracking entry that pairs a product id with its optional before-price, delivery-fee and discount
 * campaigns.
 */
package com.renretix.ncr_banners.businesslogic.entities

import com.renretix.models.extensions.empty
import com.renretix.models.models.ncr.CampaignItem

/**
 * Every field has a default, so an instance built with no arguments holds String.empty() and three
 * null campaigns.
 */
data class TaggedProductsLoadedTrackingDataItem(val productId: String = String.empty(),
                                                val beforePriceCampaign: CampaignItem? = null,
                                                val deliveryFeeCampaign: CampaignItem? = null,
                                                val discountCampaign: CampaignItem? = null)
