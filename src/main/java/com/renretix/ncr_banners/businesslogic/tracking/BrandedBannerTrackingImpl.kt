/*
 * Builds and sends analytics events for branded banners, product and cart clicks, product search
 * inside a banner, and tagged or before-price product lists, all through TrackingManager. Most
 * send methods declare a local variable, then call launchTask with a blockBefore that resolves the
 * shop or business type through getShop, and a block that reads that variable while building the
 * event. Because the block only reads what blockBefore assigns, the code needs blockBefore to run
 * before block. sendBrandedBannersLoaded and the two tag-campaign methods send at once, using only
 * data the caller passes. Missing values are filled with the notSet and orNoSet placeholders so
 * that each property key is still sent.
 */
package com.renretix.ncr_banners.businesslogic.tracking

import com.renretix.commons.util.functions.launchTask
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.extensions.comma
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.isNull
import com.renretix.models.extensions.orNoSet
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.response.Response
import com.renretix.models.shop.repository.ShopDataRepository
import com.renretix.ncr_banners.businesslogic.entities.BrandedBanner
import com.renretix.ncr_banners.businesslogic.entities.ItemTagCampaignTrackingData
import com.renretix.ncr_banners.businesslogic.entities.TagCampaignTrackingData
import com.renretix.ncr_banners.extensions.getTrackingBusinessType
import com.renretix.ncr_banners.extensions.notSet
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Events

/**
 * Its only state is the injected repository; every value for an event is kept in locals of the
 * send call, so concurrent calls do not share data.
 */
internal class BrandedBannerTrackingImpl(private val shopDataRepository: ShopDataRepository) : BrandedBannerTracking, PeyaKoinComponent {

    companion object {
        /**
         * Prefix for dmartCategoryId on dark stores; bannerId 42 yields "banner,42".
         */
        private const val BANNER = "banner"
    }

    // Falls back to fetching the shop when it is not found by id.
    private suspend fun getShop(shopId: Long) = shopDataRepository.findById(shopId).takeIf { !it.isNull() }
        ?: shopDataRepository.get(shopId).let { response ->
            if (response is Response.Success) {
                // A success response carries the shop itself, which becomes the result of the
                // fallback.
                response.output
            } else {
                // Any other response gives null, so callers fall back to placeholders for shop
                // fields instead of failing.
                null
            }
        }

    /**
     * Gives an empty string when no shop is found or it has no tracking business type, so the
     * value assigned in blockBefore is never null.
     */
    private suspend fun getBusinessType(shopId: Long): String =
        getShop(shopId)?.getTrackingBusinessType() ?: ""

    /**
     * The shop is looked up in blockBefore, and product fields come from menuProduct. productIndex
     * is 1-based: position 0 is sent as 1, position 4 as 5, and any negative position as notSet.
     * featuredProduct is "True:premium_placements" only when isPremiumPlacement is true; a null
     * product gives "False". When menuProduct is null, productName and productUnitSalePrice are
     * passed as null rather than as a placeholder.
     */
    override fun sendProductClicked(shopId: Long, menuProduct: MenuProduct?, position: Int, origin: String) {
        // Declared outside both lambdas so that blockBefore can assign it and block can read it;
        // it stays null if no shop is found, and every shop property then becomes notSet.
        var shop: Shop? = null
        // block reads shop, so it depends on blockBefore having finished first.
        launchTask(
            block = {
                TrackingManager
                    .getEvent("product_clicked")
                    .addProperty("shopId", shop?.id ?: String.notSet())
                    .addProperty("shopOpen", shop?.isOpen ?: String.notSet())
                    .addProperty("shopClosePreorder", shop?.isPreorderAvailable ?: String.notSet())
                    .addProperty("shopName", shop?.name.orNoSet())
                    .addProperty("productSku", menuProduct?.id ?: String.notSet())
                    .addProperty("productName", menuProduct?.name?.orNoSet())
                    .addProperty(
                        "featuredProduct",
                        if (menuProduct?.isPremiumPlacement == true) {
                            "True:premium_placements"
                        } else {
                            "False"
                        }
                    )
                    .addProperty(
                        "productUnitSalePrice",
                        menuProduct?.calculateMenuProductPrice(true)?.let { it.orNoSet() }
                    )
                    .addProperty("productUnitPrice", menuProduct?.price ?: String.notSet())
                    .addProperty("productCategory", String.notSet())
                    .addProperty(
                        "productCategoryIndex",
                        String.notSet()
                    )
                    .addProperty("productIsMostOrdered", menuProduct?.isMostRequested ?: String.notSet())
                    .addProperty("productHasPhoto", menuProduct?.image != null)
                    .addProperty("clickLocation", "card")
                    .addProperty("upsellingItem", false)
                    .addProperty("productTaxRate", menuProduct?.tax ?: String.notSet())
                    .addProperty("menuSection", String.notSet())
                    .addProperty("discount", shop?.discount ?: String.notSet())
                    .addProperty(
                        "hasDescription",
                        menuProduct?.description != null
                    )
                    .addProperty("productIndex", if (position < 0) String.notSet() else position + 1)
                    .addProperty(
                        "sectionHasPhoto",
                        String.notSet()
                    )
                    .addProperty(
                        "productLimitQuantity",
                        menuProduct?.maxQuantity ?: String.notSet()
                    )
                    .addProperty("productSearched", String.notSet())
                    .addProperty("searchIsSuggested", String.notSet())
                    .addProperty("searchIsOrganic", String.notSet())
                    .addProperty("origin", origin)
                    .send()
            },
            blockBefore = {
                shop = getShop(shopId)
            }
        )
    }

    /**
     * shopId and menuSection come straight from the arguments. Only businessType needs the lookup,
     * and it is passed without orNoSet.
     */
    override fun sendCartClicked(shopId: Long, type: ProductClickedSection) {
        // Shared between the two lambdas; it keeps null if block were to run before blockBefore
        // assigned it.
        var businessType: String? = null
        launchTask(
            block = {
                TrackingManager
                    .getEvent(Events.CART_CLICKED.value)
                    .addProperty(
                        "shopId", shopId
                    )
                    .addProperty(
                        "menuSection", type.value
                    )
                    .addProperty(
                        "businessType",
                        businessType
                    )
                    .send()
            },
            blockBefore = {
                businessType = getBusinessType(shopId)
            }

        )
    }

    /**
     * shopItemsQuantity counts the products on the banner, with 0 when the list is null;
     * menuSection is always "product_list_banner" for searches inside a banner.
     */
    override fun sendProductSearchClicked(shopId: Long, brandedBanner: BrandedBanner) {
        var businessType: String? = null
        launchTask(
            block = {
                TrackingManager
                    .getEvent("product_search_clicked")
                    .addProperty("shopId", shopId)
                    .addProperty("businessType", businessType.orNoSet())
                    .addProperty("menuSection", "product_list_banner")
                    .addProperty("shopItemsQuantity", brandedBanner.products?.size ?: 0)
                    .addProperty("productCategory", String.notSet())
                    .addProperty("productCategoryIndex", String.notSet())
                    .addProperty("bannerId", brandedBanner.bannerId.orNoSet())
                    .send()
            },
            blockBefore = {
                businessType = getBusinessType(shopId)
            }
        )
    }

    /**
     * The item count comes from the caller's search result, not from the banner's product list.
     * isSuggested and searchIsOrganic are sent as the strings "false" and "true", not as booleans.
     */
    override fun sendProductSearchSucceeded(shopId: Long, brandedBanner: BrandedBanner, productSearched: String, itemsQuantity: Int) {
        var businessType: String? = null
        launchTask(
            block = {
                TrackingManager
                    .getEvent("product_search_succeeded")
                    .addProperty("shopId", shopId)
                    .addProperty("businessType", businessType.orNoSet())
                    .addProperty("menuSection", "product_list_banner")
                    .addProperty("productSortingSelected", String.notSet())
                    .addProperty(
                        "isSuggested",
                        "false"
                    )
                    .addProperty(
                        "searchIsOrganic",
                        "true"
                    )
                    .addProperty("productSearched", productSearched)
                    .addProperty("shopItemsQuantity", itemsQuantity)
                    .addProperty("productCategory", String.notSet())
                    .addProperty("productCategoryIndex", String.notSet())
                    .addProperty("recentSearch", String.notSet())
                    .addProperty("bannerId", brandedBanner.bannerId.orNoSet())
                    .send()
            },
            blockBefore = {
                businessType = getBusinessType(shopId)
            }
        )
    }

    /**
     * Uses the same fixed search flags as the success event, but shopItemsQuantity is notSet
     * because no results exist.
     */
    override fun sendProductSearchFailed(shopId: Long, brandedBanner: BrandedBanner, productSearched: String) {
        var businessType: String? = null
        launchTask(
            block = {
                TrackingManager
                    .getEvent("product_search_failed")
                    .addProperty("shopId", shopId)
                    .addProperty("businessType", businessType.orNoSet())
                    .addProperty("menuSection", "product_list_banner")
                    .addProperty("isSuggested", "false")
                    .addProperty("searchIsOrganic", "true")
                    .addProperty("productSearched", productSearched)
                    .addProperty("productsSuggested", String.notSet())
                    .addProperty("shopItemsQuantity", String.notSet())
                    .addProperty("productCategory", String.notSet())
                    .addProperty("productCategoryIndex", String.notSet())
                    .addProperty("recentSearch", String.notSet())
                    .addProperty("bannerId", brandedBanner.bannerId.orNoSet())
                    .send()
            },
            blockBefore = { businessType = getBusinessType(shopId) }
        )
    }

    /**
     * The origin value is remapped: "shop_menu" becomes "shop_details", "shop_list" becomes the
     * PRODUCT_LIST_BANNER_SHOP_LIST value, and anything else passes through orNoSet.
     * dmartCategoryId is filled only when the shop is a dark store.
     */
    override fun sendBrandedBannerDetailsLoaded(shopId: Long, origin: String, brandedBanner: BrandedBanner) {
        var shop: Shop? = null
        // lateinit is used because block reads it. Reading it before blockBefore has assigned it
        // throws UninitializedPropertyAccessException.
        lateinit var businessType: String
        // blockBefore sets both shop and businessType, so the single lookup serves both the
        // business type and the dark-store check.
        launchTask(
            block = {
                TrackingManager
                    .getEvent("branded_banner_details_loaded")
                    .addProperty("shopId", shopId.orNoSet())
                    .addProperty(
                        "businessType",
                        businessType.orNoSet()
                    )
                    .addProperty("bannerId", brandedBanner.bannerId.orNoSet())
                    .addProperty(
                        "origin",
                        when (origin) {
                            "shop_menu" -> "shop_details"
                            "shop_list" -> ProductClickedSection.PRODUCT_LIST_BANNER_SHOP_LIST.value
                            else -> origin.orNoSet()
                        }
                    )
                    .addProperty(
                        "shopItemsQuantity",
                        brandedBanner.products?.size ?: 0
                    )
                    .addProperty(
                        "dmartCategoryId",
                        if (shop?.isDarkstore == true) "$BANNER,${brandedBanner.bannerId}" else String.notSet()
                    ).send()
            },
            blockBefore = {
                shop = getShop(shopId)
                businessType = shop?.getTrackingBusinessType().orNoSet()
            }
        )
    }

    /**
     * shopId is taken from the resolved shop, not from the argument, so it becomes notSet when the
     * lookup fails. The business type is also derived inside block from that same shop.
     * bannerPosition is sent unchanged, unlike the 1-based productIndex. screenType maps
     * "shop_menu" to "shop_details".
     */
    override fun sendBannerClick(shopId: Long, clickPosition: Int, origin: String, brandedBanner: BrandedBanner) {
        var shop: Shop? = null
        launchTask(
            block = {
                TrackingManager
                    .getEvent("banner_clicked")
                    .addProperty("shopId", shop?.id ?: String.notSet())
                    .addProperty("bannerName", brandedBanner.name.orNoSet())
                    .addProperty("screenName", "RestaurantMenu")
                    .addProperty(
                        "screenType",
                        if (origin == "shop_menu") "shop_details" else origin.orNoSet()
                    )
                    .addProperty("bannerLayout", "top_banner")
                    .addProperty("businessType", shop?.getTrackingBusinessType().orNoSet())
                    .addProperty("bannerType", "branded_banner")
                    .addProperty("bannerOrigin", origin.orNoSet())
                    .addProperty("bannerPosition", clickPosition)
                    .addProperty("bannerCategory", String.notSet())
                    .addProperty("deeplink", String.notSet())
                    .addProperty("bannerId", brandedBanner.bannerId.orNoSet())
                    .addProperty("campaignId", brandedBanner.campaignId.orNoSet())
                    .addProperty(
                        "dmartCategoryId",
                        if (shop?.isDarkstore == true) "$BANNER,${brandedBanner.bannerId}" else String.notSet()
                    ).send()
            },
            blockBefore = {
                shop = getShop(shopId)
            }
        )
    }

    /**
     * Unlike the click event, shopId comes from the argument, and bannerCategory reuses the banner
     * name.
     */
    override fun sendBannerLoaded(shopId: Long, position: Int, origin: String, brandedBanner: BrandedBanner) {
        var businessType: String? = null
        launchTask(
            block = {
                TrackingManager
                    .getEvent("banner_loaded")
                    .addProperty("shopId", shopId)
                    .addProperty("bannerName", brandedBanner.name.orNoSet())
                    .addProperty("screenName", "RestaurantMenu")
                    .addProperty(
                        "screenType",
                        if (origin == "shop_menu") "shop_details" else origin.orNoSet()
                    )
                    .addProperty("bannerLayout", "top_banner")
                    .addProperty("bannerType", "branded_banner")
                    .addProperty("businessType", businessType.orNoSet())
                    .addProperty("bannerOrigin", origin.orNoSet())
                    .addProperty("bannerPosition", position)
                    .addProperty("bannerCategory", brandedBanner.name.orNoSet())
                    .addProperty("deeplink", String.notSet())
                    .addProperty("bannerId", brandedBanner.bannerId.orNoSet())
                    .addProperty("campaignId", brandedBanner.campaignId.orNoSet())
                    .send()
            },
            blockBefore = {
                businessType = getBusinessType(shopId)
            }
        )
    }

    /**
     * businessType from the caller wins; only when it is null is the value derived from the shop.
     * brandedBannersInfo is null for a null list and then goes through orNoSet.
     */
    override fun sendBrandedBannersLoaded(
        brandedBanners: List<BrandedBanner>?,
        currencyCode: String?,
        shop: Shop?,
        businessType: String?,
        origin: String
    ) {
        // Sent at once on the calling thread, with no launchTask, because no repository lookup is
        // needed.
        TrackingManager
            .getEvent("branded_banners_loaded")
            .addProperty(
                "shopId",
                shop?.id ?: String.notSet()
            )
            .addProperty(
                "shopName",
                shop?.name.orNoSet()
            )
            .addProperty(
                "businessType",
                businessType ?: shop?.getTrackingBusinessType().orNoSet()
            )
            .addProperty(
                "currencyCode",
                currencyCode.orNoSet()
            )
            .addProperty(
                "brandedBannersInfo",
                getBrandedBannerInfo(brandedBanners).orNoSet()
            )
            .addProperty(
                "origin",
                origin.orNoSet()
            )
            .send()
    }

    /**
     * Sends only when at least one tag exists, using createEvent rather than getEvent. listedInfo
     * is built as a bracketed, comma-joined list.
     */
    override fun sendTaggedProductsLoaded(data: TagCampaignTrackingData) =
        if (data.tags.isNotEmpty()) {
            TrackingManager
                .createEvent("tagged_products_loaded")
                .addProperty("shopId", data.shopId)
                .addProperty("shopName", data.shopName)
                .addProperty("origin", data.origin)
                .addProperty(
                    "listedInfo",
                    asListedInfoData(data.tags)
                )
                .send()
        } else {
            // With no tags nothing is sent. Unit keeps both branches of the expression body typed
            // as Unit.
            Unit
        }

    /**
     * Same empty-tags guard as the tagged event, but without shopName. listedInfo is joined with
     * semicolons and has no brackets.
     */
    override fun sendBeforePriceProductsLoaded(data: TagCampaignTrackingData) =
        if (data.tags.isNotEmpty()) {
            TrackingManager
                .createEvent("before_price_products_loaded")
                .addProperty("shopId", data.shopId)
                .addProperty("origin", data.origin)
                .addProperty(
                    "listedInfo",
                    asNoTagNameListedInfoData(data.tags)
                )
                .send()
        } else {
            // With no tags nothing is sent, so both branches return Unit.
            Unit
        }

    /**
     * Two tags whose items render as A and B give "[A,B]"; an empty list would give "[]", but both
     * callers skip empty lists.
     */
    private fun asListedInfoData(tags: List<ItemTagCampaignTrackingData>) =
        "[${tags.joinToString(",") { it.asListedInfoItem() }}]"

    /**
     * Two tags whose items render as A and B give "A;B", with no surrounding brackets.
     */
    private fun asNoTagNameListedInfoData(tags: List<ItemTagCampaignTrackingData>) =
        tags.joinToString(";") { it.asNoTagNameListedInfoItem() }

    /**
     * Each banner becomes its name or the notSet placeholder, then String.comma(), then its
     * bannerId, and the banners are joined with "|". For two banners the result is the first pair,
     * "|", then the second pair. limit -1 means nothing is cut off, so the empty truncated marker
     * is never added. A null list returns null.
     */
    private fun getBrandedBannerInfo(list: List<BrandedBanner>?) = list?.joinToString(
        separator = "|",
        prefix = String.empty(),
        postfix = String.empty(),
        limit = -1,
        truncated = String.empty(),
        transform = {
            "${it.name.orNoSet()}${String.comma()}" +
                it.bannerId
        }
    )
}
