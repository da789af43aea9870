/*
 * Sends a custom-section-shown tracking event for a shop's best sellers carousel. The public
 * method builds a BestSellerCarouselTrackingModel from the shop details and the comma-joined
 * product ids, with the section title fixed to best_sellers. It then passes the model to the
 * private overload, which copies each model field into an event property and sends the event. The
 * class holds no state between calls.
 */
package com.renretix.detail.businesslogic.tracking.manager

import com.renretix.detail.businesslogic.tracking.TrackingEventNames
import com.renretix.detail.businesslogic.tracking.TrackingEventParams
import com.renretix.detail.entities.tracking.BestSellerCarouselTrackingModel
import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.tracking.TrackingManager

class BestSellerCarouselTrackingManager {

    fun trackCustomSectionShown(shopId: String, businessType: String, currentCode: String, shopName: String, items: List<MenuProduct>) {
        val data = BestSellerCarouselTrackingModel.Builder()
                .withShopId(shopId)
                .withBusinessType(businessType)
                .withCurrencyCode(currentCode)
                .withShopName(shopName)
                .withSectionProducts(getItemsIds(items))
                .withSectionTitle(BEST_SELLERS_VALUE)
                .build()

        trackCustomSectionShown(data)
    }

    private fun trackCustomSectionShown(data: BestSellerCarouselTrackingModel) {
        TrackingManager.createEvent(TrackingEventNames.CUSTOM_SECTION_SHOWN.value)
                .addProperty(TrackingEventParams.SHOP_ID.param, data.shopId)
                .addProperty(TrackingEventParams.SHOP_NAME.param, data.shopName)
                .addProperty(TrackingEventParams.BUSINESS_TYPE.param, data.businessType)
                .addProperty(TrackingEventParams.CURRENCY_CODE.param, data.currencyCode)
                .addProperty(TrackingEventParams.SECTION_TITLE.param, data.sectionTitle)
                .addProperty(TrackingEventParams.SECTION_PRODUCTS.param, data.sectionProducts)
                .send()
    }

    /**
     * Joins product ids with commas and no spaces, so ids 7 and 12 give "7,12". An empty list
     * gives an empty joined string, and a null list falls back to String.empty().
     */
    private fun getItemsIds(items: List<MenuProduct>?): String {
        return items?.map { it.id }?.joinToString(",") ?: String.empty()
    }

    companion object {
        private const val BEST_SELLERS_VALUE = "best_sellers"
    }
}
