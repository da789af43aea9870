/*
 * Declares the tracking events that branded banner features report. These cover banner loads and
 * clicks, banner detail views, product and cart clicks, product searches, and tag campaign product
 * loads. Each event carries the shop id or shop, plus an origin string where the caller supplies
 * it.
 */
package com.renretix.ncr_banners.businesslogic.tracking

import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.ncr_banners.businesslogic.entities.BrandedBanner
import com.renretix.ncr_banners.businesslogic.entities.TagCampaignTrackingData

interface BrandedBannerTracking {

    fun sendTaggedProductsLoaded(data: TagCampaignTrackingData)

    fun sendBeforePriceProductsLoaded(data: TagCampaignTrackingData)

    fun sendBannerLoaded(shopId: Long, position: Int, origin: String, brandedBanner: BrandedBanner)

    fun sendBannerClick(shopId: Long, clickPosition: Int, origin: String, brandedBanner: BrandedBanner)

    fun sendBrandedBannerDetailsLoaded(shopId: Long, origin: String, brandedBanner: BrandedBanner)

    fun sendProductClicked(shopId: Long, menuProduct: MenuProduct?, position: Int, origin: String)

    fun sendCartClicked(shopId: Long, type: ProductClickedSection)

    fun sendProductSearchClicked(shopId: Long, brandedBanner: BrandedBanner)

    fun sendProductSearchSucceeded(shopId: Long, brandedBanner: BrandedBanner, productSearched: String, itemsQuantity: Int)

    fun sendProductSearchFailed(shopId: Long, brandedBanner: BrandedBanner, productSearched: String)

    /**
     * shop and businessType default to null. origin has no default and follows them, so callers
     * that omit either of those must pass origin by name.
     */
    fun sendBrandedBannersLoaded(
        brandedBanners: List<BrandedBanner>?,
        currencyCode: String?,
        shop : Shop? = null,
        businessType : String? = null,
        origin: String
    )
}
