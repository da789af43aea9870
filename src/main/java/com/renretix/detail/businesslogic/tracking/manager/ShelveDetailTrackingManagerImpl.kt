/*
 * Each override builds one analytics event through the private event helper, which creates it from
 * the TrackingEventNames value. It then chains addProperty calls keyed by
 * TrackingEventParams.param and ends with send. The class holds no fields, so calls share nothing
 * but the helpers. The search success and failure events share addSearchProperties, so both carry
 * the same base search keys. The tagged and before-price loads share trackTags. Lists are
 * flattened to delimited strings before they are attached, and nullable values are passed on as
 * null.
 */
package com.renretix.detail.businesslogic.tracking.manager

import com.renretix.detail.businesslogic.tracking.TrackingEventNames
import com.renretix.detail.businesslogic.tracking.TrackingEventParams
import com.renretix.detail.businesslogic.tracking.businessTypeTrackingString
import com.renretix.detail.entities.tracking.TagCampaignTrackingData
import com.renretix.detail.entities.ui.ProductUiModel
import com.renretix.detail.entities.ui.shelve.LocalSuggestionUiModel
import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.models.shopping.Shop
import com.renretix.tracking.TrackingManager

/**
 * Sends each shelve and section event with its attributes, one event a call.
 */
class ShelveDetailTrackingManagerImpl : ShelveDetailTrackingManager {

    /**
     * This is the start of every chain below. The event is only created here; each caller adds its
     * properties and calls send itself.
     */
    private fun event(name: TrackingEventNames) = TrackingManager.createEvent(name.value)

    /**
     * Reports a page loaded in the expanded shop detail. listCount goes as the page item quantity
     * and serverCount as the shop item quantity. pageSize is sent under PAGINATION and currentPage
     * under PAGE.
     */
    override fun trackShopDetailsExpandedPaging(
        shop: Shop,
        productClickedSection: ProductClickedSection,
        textSearched: String,
        listCount: Int,
        serverCount: Int,
        pageSize: Int,
        currentPage: Int,
    ) {
        // The shop id is turned into a string and the business type is derived from the shop by
        // businessTypeTrackingString, so callers pass the Shop itself rather than those values.
        event(TrackingEventNames.SHOP_DETAILS_EXPANDED)
            .addProperty(TrackingEventParams.SHOP_ID.param, shop.id.toString())
            .addProperty(TrackingEventParams.BUSINESS_TYPE.param, shop.businessTypeTrackingString())
            .addProperty(TrackingEventParams.MENU_SECTION.param, productClickedSection.value)
            .addProperty(TrackingEventParams.PRODUCT_SEARCHED.param, textSearched)
            .addProperty(TrackingEventParams.PAGE_ITEMS_QUANTITY.param, listCount)
            .addProperty(TrackingEventParams.SHOP_ITEMS_QUANTITY.param, serverCount)
            .addProperty(TrackingEventParams.PAGINATION.param, pageSize)
            .addProperty(TrackingEventParams.PAGE.param, currentPage)
            .send()
    }

    /**
     * Reports a product tap with its shop, product and search context. The index and unit price
     * come from the ui model, and the click location is passed through as given.
     */
    override fun trackProductClicked(
        shop: Shop,
        productModel: ProductUiModel,
        productClickedSection: ProductClickedSection,
        upsellingItem: Boolean,
        sectionHasPhoto: Boolean,
        searchIsSuggested: Boolean,
        searchIsOrganic: Boolean,
        productSearched: String,
        clickLocation: String,
    ) {
        // PRODUCT_SKU carries the product id as text and PRODUCT_CATEGORY carries the product's
        // section title. PRODUCT_HAS_PHOTO is derived and is true only for a non-empty imageUrl,
        // so an empty string counts as no photo.
        event(TrackingEventNames.PRODUCT_CLICKED)
            .addProperty(TrackingEventParams.SHOP_ID.param, shop.id.toString())
            .addProperty(TrackingEventParams.SHOP_NAME.param, shop.name)
            .addProperty(TrackingEventParams.BUSINESS_TYPE.param, shop.businessTypeTrackingString())
            .addProperty(TrackingEventParams.MENU_SECTION.param, productClickedSection.value)
            .addProperty(TrackingEventParams.PRODUCT_SKU.param, productModel.productId.toString())
            .addProperty(TrackingEventParams.PRODUCT_NAME.param, productModel.name)
            .addProperty(TrackingEventParams.PRODUCT_INDEX.param, productModel.position)
            .addProperty(TrackingEventParams.PRODUCT_UNIT_PRICE.param, productModel.price)
            .addProperty(TrackingEventParams.PRODUCT_HAS_PHOTO.param, productModel.imageUrl.isNotEmpty())
            .addProperty(TrackingEventParams.PRODUCT_CATEGORY.param, productModel.sectionTitle)
            .addProperty(TrackingEventParams.UPSELLING_ITEM.param, upsellingItem)
            .addProperty(TrackingEventParams.SECTION_HAS_PHOTO.param, sectionHasPhoto)
            .addProperty(TrackingEventParams.SEARCH_IS_SUGGESTED.param, searchIsSuggested)
            .addProperty(TrackingEventParams.SEARCH_IS_ORGANIC.param, searchIsOrganic)
            .addProperty(TrackingEventParams.PRODUCT_SEARCHED.param, productSearched)
            .addProperty(TrackingEventParams.CLICK_LOCATION.param, clickLocation)
            .send()
    }

    /**
     * Every attribute, including the category index, arrives already as a string, so the caller
     * does the formatting and nothing is derived here.
     */
    override fun trackSectionDetailClicked(
        shopId: String,
        businessType: String,
        categoryId: String,
        productCategory: String,
        productCategoryIndex: String,
    ) {
        event(TrackingEventNames.SECTION_DETAILS_CLICKED)
            .addProperty(TrackingEventParams.SHOP_ID.param, shopId)
            .addProperty(TrackingEventParams.BUSINESS_TYPE.param, businessType)
            .addProperty(TrackingEventParams.CATEGORY_ID.param, categoryId)
            .addProperty(TrackingEventParams.PRODUCT_CATEGORY.param, productCategory)
            .addProperty(TrackingEventParams.PRODUCT_CATEGORY_INDEX.param, productCategoryIndex)
            .send()
    }

    /**
     * Sends only the shop id and the menu section value, with nothing about the cart's contents.
     */
    override fun trackCartClicked(shopId: String, productClickedSection: ProductClickedSection) {
        event(TrackingEventNames.CART_CLICKED)
            .addProperty(TrackingEventParams.SHOP_ID.param, shopId)
            .addProperty(TrackingEventParams.MENU_SECTION.param, productClickedSection.value)
            .send()
    }

    /**
     * Reports a search that found nothing. It carries the shared search keys plus the products
     * suggested instead.
     */
    override fun trackProductSearchFailed(
        shopId: String,
        isDarkStore: Boolean,
        businessType: String,
        sectionName: String,
        shopItemsQuantity: Int,
        productCategoryIndex: Int,
        productSearched: String,
        searchIsSuggested: Boolean,
        searchIsOrganic: Boolean,
        productSection: ProductClickedSection,
        suggestedResult: LocalSuggestionUiModel?,
        productsSuggested: List<ProductUiModel>?,
    ) {
        // productsSuggested is flattened to comma-joined ids, so products 12 and 34 give "12,34".
        // An empty list gives an empty string, and a null list passes null as the value.
        event(TrackingEventNames.PRODUCT_SEARCH_FAILED)
            .addSearchProperties(shopId, businessType, sectionName, shopItemsQuantity, productCategoryIndex,
                productSearched, searchIsSuggested, searchIsOrganic, productSection, suggestedResult)
            .addProperty(TrackingEventParams.PRODUCT_SUGGESTED.param, productsSuggested?.joinToString(",") { it.productId.toString() })
            .send()
    }

    /**
     * Reports a search that returned results. Beyond the shared search keys, it adds where the
     * section detail was opened from and the sorting chosen.
     */
    override fun trackProductSearchSuccess(
        shopId: String,
        isDarkStore: Boolean,
        businessType: String,
        sectionName: String,
        shopItemsQuantity: Int,
        sectionDetailOrigin: String,
        productCategoryIndex: Int,
        productSearched: String,
        searchIsSuggested: Boolean,
        searchIsOrganic: Boolean,
        selectedSorting: String,
        productSection: ProductClickedSection,
        suggestedResult: LocalSuggestionUiModel?,
    ) {
        // The shared keys go first and the origin and sorting follow, so both search events build
        // their common part the same way.
        event(TrackingEventNames.PRODUCT_SEARCH_SUCCESS)
            .addSearchProperties(shopId, businessType, sectionName, shopItemsQuantity, productCategoryIndex,
                productSearched, searchIsSuggested, searchIsOrganic, productSection, suggestedResult)
            .addProperty(TrackingEventParams.SECTION_DETAILS_ORIGIN.param, sectionDetailOrigin)
            .addProperty(TrackingEventParams.PRODUCT_SORTING_SELECTED.param, selectedSorting)
            .send()
    }

    /**
     * Attaches the keys both search events share and returns the chained result, so callers can
     * keep adding properties and then send. sectionName goes under PRODUCT_CATEGORY and the
     * section's value under MENU_SECTION. RECENT_SEARCH takes the suggestion's searchQuery, which
     * is null when no suggestion was used.
     */
    private fun com.renretix.tracking.core.Event.addSearchProperties(
        shopId: String,
        businessType: String,
        sectionName: String,
        shopItemsQuantity: Int,
        productCategoryIndex: Int,
        productSearched: String,
        searchIsSuggested: Boolean,
        searchIsOrganic: Boolean,
        productSection: ProductClickedSection,
        suggestedResult: LocalSuggestionUiModel?
    ) = addProperty(TrackingEventParams.SHOP_ID.param, shopId)
        .addProperty(TrackingEventParams.BUSINESS_TYPE.param, businessType)
        .addProperty(TrackingEventParams.PRODUCT_CATEGORY.param, sectionName)
        .addProperty(TrackingEventParams.SHOP_ITEMS_QUANTITY.param, shopItemsQuantity)
        .addProperty(TrackingEventParams.PRODUCT_CATEGORY_INDEX.param, productCategoryIndex)
        .addProperty(TrackingEventParams.PRODUCT_SEARCHED.param, productSearched)
        .addProperty(TrackingEventParams.SEARCH_IS_SUGGESTED.param, searchIsSuggested)
        .addProperty(TrackingEventParams.SEARCH_IS_ORGANIC.param, searchIsOrganic)
        .addProperty(TrackingEventParams.MENU_SECTION.param, productSection.value)
        .addProperty(TrackingEventParams.RECENT_SEARCH.param, suggestedResult?.searchQuery)

    /**
     * Reports a loaded section detail. Here shopItemsQuantity arrives as a string, unlike in the
     * search events, and sectionImageType may be null.
     */
    override fun trackSectionDetailsLoaded(
        shopId: String,
        categoryId: String,
        isDarkStore: Boolean,
        businessType: String,
        sectionName: String,
        shopItemsQuantity: String,
        sectionDetailOrigin: String,
        productCategoryIndex: Int,
        sectionImageType: String?,
        contentIds: List<Long>,
    ) {
        // contentIds are comma-joined, so [5, 9] gives "5,9" and an empty list gives an empty
        // string.
        event(TrackingEventNames.SECTIONDETAIL_LOADED)
            .addProperty(TrackingEventParams.SHOP_ID.param, shopId)
            .addProperty(TrackingEventParams.CATEGORY_ID.param, categoryId)
            .addProperty(TrackingEventParams.BUSINESS_TYPE.param, businessType)
            .addProperty(TrackingEventParams.PRODUCT_CATEGORY.param, sectionName)
            .addProperty(TrackingEventParams.SHOP_ITEMS_QUANTITY.param, shopItemsQuantity)
            .addProperty(TrackingEventParams.SECTION_DETAILS_ORIGIN.param, sectionDetailOrigin)
            .addProperty(TrackingEventParams.PRODUCT_CATEGORY_INDEX.param, productCategoryIndex)
            .addProperty(TrackingEventParams.SECTION_IMAGE_TYPE.param, sectionImageType)
            .addProperty(TrackingEventParams.CONTENT_IDS.param, contentIds.joinToString(","))
            .send()
    }

    /**
     * Reports a change of query or sorting within a section detail under the PRODUCT_SORTED event
     * name, sending the current query and the chosen sorting.
     */
    override fun trackSectionDetailsUpdated(
        shopId: String,
        sectionName: String,
        shopItemsQuantity: String,
        sectionDetailOrigin: String,
        productCategoryIndex: Int,
        searchQuery: String,
        selectedSorting: String,
    ) {
        event(TrackingEventNames.PRODUCT_SORTED)
            .addProperty(TrackingEventParams.SHOP_ID.param, shopId)
            .addProperty(TrackingEventParams.PRODUCT_CATEGORY.param, sectionName)
            .addProperty(TrackingEventParams.SHOP_ITEMS_QUANTITY.param, shopItemsQuantity)
            .addProperty(TrackingEventParams.SECTION_DETAILS_ORIGIN.param, sectionDetailOrigin)
            .addProperty(TrackingEventParams.PRODUCT_CATEGORY_INDEX.param, productCategoryIndex)
            .addProperty(TrackingEventParams.PRODUCT_SEARCHED.param, searchQuery)
            .addProperty(TrackingEventParams.PRODUCT_SORTING_SELECTED.param, selectedSorting)
            .send()
    }

    /**
     * The two tag loads differ only in their event name, so both delegate to trackTags with the
     * same data.
     */
    override fun trackTaggedProductsLoaded(data: TagCampaignTrackingData) =
        trackTags(TrackingEventNames.TAGGED_PRODUCTS_LOADED, data)

    override fun trackBeforePriceProductsLoaded(data: TagCampaignTrackingData) =
        trackTags(TrackingEventNames.BEFORE_PRICE_PRODUCTS_LOADED, data)

    /**
     * Flattens the tag campaigns into LISTED_INFO. Tags are separated by a pipe, and each is
     * written as campaign type, tag text, then its product ids, all comma-joined. Two tags (A,
     * Promo, [1, 2]) and (B, New, [3]) give "A,Promo,1,2|B,New,3", and no tags give an empty
     * string.
     */
    private fun trackTags(name: TrackingEventNames, data: TagCampaignTrackingData) {
        event(name)
            .addProperty(TrackingEventParams.SHOP_ID.param, data.shopId)
            .addProperty(TrackingEventParams.SHOP_NAME.param, data.shopName)
            .addProperty(TrackingEventParams.ORIGIN.param, data.origin)
            .addProperty(TrackingEventParams.LISTED_INFO.param, data.tags.joinToString("|") {
                "${it.campaignType},${it.tagText},${it.productsId.joinToString(",")}"
            })
            .send()
    }

    /**
     * Reports the search screen opening, with the suggested searches comma-joined ("milk" and
     * "bread" give "milk,bread") and whether the search was organic.
     */
    override fun trackProductSearchLoaded(shopId: String, isDarkStore: Boolean, businessType: String, suggestedSearchList: List<String>, organic: Boolean) {
        event(TrackingEventNames.PRODUCT_SEARCH_LOADED)
            .addProperty(TrackingEventParams.SHOP_ID.param, shopId)
            .addProperty(TrackingEventParams.BUSINESS_TYPE.param, businessType)
            .addProperty(TrackingEventParams.PRODUCT_SUGGESTED.param, suggestedSearchList.joinToString(","))
            .addProperty(TrackingEventParams.SEARCH_IS_ORGANIC.param, organic)
            .send()
    }

    /**
     * Carries only the category name and its index, both as strings, with no shop id.
     */
    override fun trackProductCategoryClicked(productCategory: String, productCategoryIndex: String) {
        event(TrackingEventNames.PRODUCT_CATEGORY_CLICKED)
            .addProperty(TrackingEventParams.PRODUCT_CATEGORY.param, productCategory)
            .addProperty(TrackingEventParams.PRODUCT_CATEGORY_INDEX.param, productCategoryIndex)
            .send()
    }

    /**
     * Sends the id, name and business type of the category whose view-all was tapped.
     */
    override fun trackViewAllClicked(isDarkStore: Boolean, categoryId: String, categoryName: String, businessType: String) {
        event(TrackingEventNames.VIEW_ALL_CLICKED)
            .addProperty(TrackingEventParams.CATEGORY_ID.param, categoryId)
            .addProperty(TrackingEventParams.PRODUCT_CATEGORY.param, categoryName)
            .addProperty(TrackingEventParams.BUSINESS_TYPE.param, businessType)
            .send()
    }

    /**
     * A generic toast event: the caller names the toast type and the screen it appeared on.
     */
    override fun trackToastShown(toastType: String, screenName: String) {
        event(TrackingEventNames.TOAST_SHOWN)
            .addProperty(TrackingEventParams.TOAST_TYPE.param, toastType)
            .addProperty(TrackingEventParams.SCREEN_NAME.param, screenName)
            .send()
    }

    /**
     * Reports a tap on the search field, with sectionName sent as the product category.
     */
    override fun trackProductSearchClicked(shopId: String, isDarkStore: Boolean, businessType: String, sectionName: String) {
        event(TrackingEventNames.PRODUCT_SEARCH_CLICKED)
            .addProperty(TrackingEventParams.SHOP_ID.param, shopId)
            .addProperty(TrackingEventParams.BUSINESS_TYPE.param, businessType)
            .addProperty(TrackingEventParams.PRODUCT_CATEGORY.param, sectionName)
            .send()
    }
}
