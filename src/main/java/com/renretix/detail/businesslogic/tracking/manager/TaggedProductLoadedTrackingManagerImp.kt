/*
 * Turns loaded tagged products into two tag-campaign events on ShelveDetailTrackingManager. It
 * builds one list of item tracking data from the menu products, then splits that list by tag text.
 * Before-price tags go to trackBeforePriceProductsLoaded and every other tag goes to
 * trackTaggedProductsLoaded.
 */
package com.renretix.detail.businesslogic.tracking.manager

import com.renretix.detail.businesslogic.extensions.addGenericTagTrackingData
import com.renretix.detail.businesslogic.extensions.addNcrTrackingData
import com.renretix.detail.entities.tracking.ItemTagCampaignTrackingData
import com.renretix.detail.entities.tracking.TagCampaignTrackingData
import com.renretix.detail.entities.tracking.TaggedProductsLoadedTrackingDataItem

public class TaggedProductLoadedTrackingManagerImp(
    private val trackingManager: ShelveDetailTrackingManager,
) : TaggedProductLoadedTrackingManager {

    /**
     * Each call makes both tracking calls with the same shop id, shop name and origin, even when
     * one side of the split is empty. For example, a list with only before-price tags sends an
     * empty tag list to trackTaggedProductsLoaded.
     */
    override fun trackTaggedProductsLoaded(
        shopId: String,
        shopName: String,
        origin: String,
        menuProducts: List<TaggedProductsLoadedTrackingDataItem>
    ) {
        // initial list as mutableList
        val items = mutableListOf<ItemTagCampaignTrackingData>()

        // NCR entries are added to the list first and the generic tag entries after them. Both
        // read the same menuProducts, and the split below keeps this order within each event.
        items.addNcrTrackingData(menuProducts)
        items.addGenericTagTrackingData(menuProducts)

        // every tag except before price
        trackingManager.trackTaggedProductsLoaded(
            TagCampaignTrackingData(
                shopId = shopId,
                shopName = shopName,
                origin = origin,
                tags = items.filterNot { it.tagText == TaggedProductLoadedTrackingManager.BEFORE_PRICE }
            )
        )

        // only before price tags
        trackingManager.trackBeforePriceProductsLoaded(
            TagCampaignTrackingData(
                shopId = shopId,
                shopName = shopName,
                origin = origin,
                tags = items.filter { it.tagText == TaggedProductLoadedTrackingManager.BEFORE_PRICE }
            )
        )
    }
}
