/*
 * Groups loaded products by tag campaign and sends two tracking events. Each product's delivery
 * fee campaign is recorded, plus either its discount campaign or, failing that, its before-price
 * campaign. Products are collected as campaign id to product id lists per tag type. The result is
 * flattened into one entry per campaign and split by tag: before-price entries go to
 * sendBeforePriceProductsLoaded and all other entries go to sendTaggedProductsLoaded.
 */
package com.renretix.ncr_banners.businesslogic.tracking

import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf

import com.renretix.ncr_banners.businesslogic.entities.ItemTagCampaignTrackingData
import com.renretix.ncr_banners.businesslogic.entities.TagCampaignTrackingData
import com.renretix.ncr_banners.businesslogic.entities.TaggedProductsLoadedTrackingDataItem

class TaggedProductLoadedTrackingManagerImp(
    private val trackingManager: BrandedBannerTracking
) : TaggedProductLoadedTrackingManager {

    override fun trackTaggedProductsLoaded(shopId: String, shopName: String, origin:String, menuProducts: List<TaggedProductsLoadedTrackingDataItem>) {

        val items = mutableListOf<ItemTagCampaignTrackingData>()

        addTrackingData(items, menuProducts)

        // Keeps both free delivery and discount entries, meaning everything except before-price.
        val trackingDataWithFreeDelivery = items.filter { it.tagName != BEFORE_PRICE }
        val taggedProductsLoadedTrackingData =  TagCampaignTrackingData(shopId, shopName, origin = origin, tags = trackingDataWithFreeDelivery.toMutableList())
        // Both events are always sent, even when their tag lists are empty.
        trackingManager.sendTaggedProductsLoaded(taggedProductsLoadedTrackingData)

        val trackingDataWithBeforePrice = items.filter { it.tagName == BEFORE_PRICE }
        val beforePriceProductsLoadedTrackingData =  TagCampaignTrackingData(shopId, shopName, origin = origin, tags = trackingDataWithBeforePrice.toMutableList())
        trackingManager.sendBeforePriceProductsLoaded(beforePriceProductsLoadedTrackingData)
    }

    private fun addTrackingData(
        trackingData: MutableList<ItemTagCampaignTrackingData>,
        menuProducts: List<TaggedProductsLoadedTrackingDataItem>
    ) {
        // Each map goes from campaign id to the ids of products in that campaign.
        val deliveryFeeCampaigns = arrayMapOf<String, ArrayList<String>>()
        val beforePriceCampaigns = arrayMapOf<String, ArrayList<String>>()
        val discountsCampaigns = arrayMapOf<String, ArrayList<String>>()

        for (itemTrackingData in menuProducts) {

            itemTrackingData.deliveryFeeCampaign?.let { delivery ->
                updateTrackingMap(deliveryFeeCampaigns, delivery.id, itemTrackingData.productId)
            }

            // A discount campaign takes precedence, so a product with both a discount and a
            // before-price campaign is counted only under discounts. The delivery fee campaign is
            // counted independently of either.
            if (itemTrackingData.discountCampaign != null) {
                updateTrackingMap(discountsCampaigns, itemTrackingData.discountCampaign.id, itemTrackingData.productId)
            } else if (itemTrackingData.beforePriceCampaign != null) {
                updateTrackingMap(beforePriceCampaigns, itemTrackingData.beforePriceCampaign.id, itemTrackingData.productId)
            }
        }

        // Example: p1 has delivery d1 and discount x, and p2 has delivery d1 and before-price b.
        // This gives free_delivery_fee {d1: [p1, p2]}, percentage_discounts {x: [p1]} and
        // before_price {b: [p2]}.
        val typesMap = arrayMapOf(
            FREE_DELIVERY_FEE to deliveryFeeCampaigns,
            DISCOUNTS to discountsCampaigns,
            BEFORE_PRICE to beforePriceCampaigns
        )

        // Emits one entry per campaign, built from its product id list, the tag type and the
        // campaign id, in that order. The example above yields three entries.
        for (typeItem in typesMap) {
            for (campaignItem in typeItem.value) {
                trackingData.add(
                    ItemTagCampaignTrackingData(
                        campaignItem.value,
                        typeItem.key,
                        campaignItem.key
                    )
                )
            }
        }
    }

    private fun updateTrackingMap(trackingMap: ArrayMap<String, ArrayList<String>>,
                                         campaignId: String, productId: String) {
        // The list is created on first sight of a campaign id. The same product id added twice to
        // one campaign appears twice.
        if (!trackingMap.containsKey(campaignId)) {
            trackingMap[campaignId] = arrayListOf()
        }
        trackingMap[campaignId]?.add(productId)
    }

    companion object {
        const val DISCOUNTS = "percentage_discounts"
        const val BEFORE_PRICE = "before_price"
        const val FREE_DELIVERY_FEE = "free_delivery_fee"
    }


}
