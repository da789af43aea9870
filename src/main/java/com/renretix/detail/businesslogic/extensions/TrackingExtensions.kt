/*
 * Builds campaign tracking records from loaded tagged products and appends them to the receiver
 * list. Products are grouped by a key, which is either the tag text or the campaign id within each
 * campaign kind. Each group becomes one ItemTagCampaignTrackingData that holds the matching
 * product ids. A private helper creates and extends the per-id lists, and a map formatter joins
 * key/value pairs into a pipe-separated string.
 */
package com.renretix.detail.businesslogic.extensions

import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf

import com.renretix.detail.entities.tracking.ItemTagCampaignTrackingData
import com.renretix.detail.entities.tracking.TaggedProductsLoadedTrackingDataItem
import com.renretix.models.extensions.empty

internal fun MutableList<ItemTagCampaignTrackingData>.addGenericTagTrackingData(
    menuProducts: List<TaggedProductsLoadedTrackingDataItem>
) {
    // Groups product ids by tag text. A product with two tags lands in both lists, and a product
    // that repeats the same tag is added twice.
    val tagMap = arrayMapOf<String, ArrayList<String>>()

    menuProducts.forEach { taggedProduct ->
        taggedProduct.tags.forEach { tag ->
            val key = tag.text.text

            if (tagMap.containsKey(key)) {
                tagMap[key]?.add(taggedProduct.productId)
            } else {
                tagMap[key] = arrayListOf(taggedProduct.productId)
            }
        }
    }

    // Adds one record per distinct tag text, with an empty campaign type because generic tags
    // carry no campaign.
    addAll(
        tagMap.map {
            ItemTagCampaignTrackingData(
                productsId = it.value,
                tagText = it.key,
                campaignType = String.empty()
            )
        }
    )
}

internal fun MutableList<ItemTagCampaignTrackingData>.addNcrTrackingData(
    menuProducts: List<TaggedProductsLoadedTrackingDataItem>
) {
    val freeShippingTagMap = arrayMapOf<String, ArrayList<String>>()
    val beforePriceTagMap = arrayMapOf<String, ArrayList<String>>()
    val discountTagMap = arrayMapOf<String, ArrayList<String>>()

    menuProducts.forEach { product ->
        product.deliveryFeeCampaign?.let { campaign ->
            freeShippingTagMap.updateTrackingMap(
                campaignId = campaign.id,
                productId = product.productId
            )
        }
        // A discount campaign takes precedence over a before-price campaign
        product.discountCampaign?.let { campaign ->
            discountTagMap.updateTrackingMap(
                campaignId = campaign.id,
                productId = product.productId
            )
            // Skips the before-price check for this product only. Free delivery was already
            // recorded above, so a product with all three campaigns appears in the free-delivery
            // and discount groups but not in the before-price one.
            return@forEach
        }
        product.beforePriceCampaign?.let { campaign ->
            beforePriceTagMap.updateTrackingMap(
                campaignId = campaign.id,
                productId = product.productId
            )
        }
    }

    // The campaign kind label goes into tagText and the campaign id into campaignType. Example:
    // two products sharing discount campaign id 7 yield one record with tagText
    // percentage_discounts, campaignType 7 and both product ids.
    arrayMapOf(
        "free_delivery_fee" to freeShippingTagMap,
        "percentage_discounts" to discountTagMap,
        "before_price" to beforePriceTagMap
    ).forEach { (campaignType, campaignTrackingMap) ->
        campaignTrackingMap.forEach { map ->
            add(
                ItemTagCampaignTrackingData(
                    productsId = map.value,
                    tagText = campaignType,
                    campaignType = map.key
                )
            )
        }
    }
}

/**
 * Creates the list the first time a campaign id is seen and then appends, so ids keep their
 * insertion order within each campaign.
 */
private fun ArrayMap<String, ArrayList<String>>.updateTrackingMap(campaignId: String, productId: String) {
    if (!containsKey(campaignId)) {
        put(campaignId, arrayListOf())
    }

    get(campaignId)?.add(productId)
}

/**
 * Example: a map of a to 1 and b to 2 gives "a,1|b,2", following the map's iteration order.
 */
internal fun Map<String, String>.asTrackingString(): String = toList().joinToString("|") { "${it.first},${it.second}" }
