/*
 * Declares the tracking events for the shelf and shop-detail screens. These cover expanded paging,
 * product clicks, section detail loads and updates, search load, click, success and failure,
 * category, view-all and cart clicks, toasts, and tag-campaign product loads.
 * OneClickTrackingManager uses trackProductClicked for one-click products.
 * TaggedProductLoadedTrackingManagerImp sends its tag data through the two tag-campaign methods.
 */
package com.renretix.detail.businesslogic.tracking.manager

import com.renretix.detail.entities.tracking.TagCampaignTrackingData
import com.renretix.detail.entities.ui.ProductUiModel
import com.renretix.detail.entities.ui.shelve.LocalSuggestionUiModel
import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.extensions.empty
import com.renretix.models.models.shopping.Shop

interface ShelveDetailTrackingManager {
    /**
     * Reports a paging step. It takes the locally listed count together with the server count, the
     * page size and the current page.
     */
    fun trackShopDetailsExpandedPaging(
        shop: Shop,
        productClickedSection: ProductClickedSection,
        textSearched: String,
        listCount: Int,
        serverCount: Int,
        pageSize: Int,
        currentPage: Int,
    )

    /**
     * clickLocation defaults to an empty string. OneClickTrackingManager passes
     * ClickLocation.ADD_BUTTON.data instead.
     */
    fun trackProductClicked(
        shop: Shop,
        productModel: ProductUiModel,
        productClickedSection: ProductClickedSection,
        upsellingItem: Boolean,
        sectionHasPhoto: Boolean,
        searchIsSuggested: Boolean,
        searchIsOrganic: Boolean,
        productSearched: String,
        clickLocation: String = String.empty(),
    )

    fun trackSectionDetailClicked(
        shopId: String,
        businessType: String,
        categoryId: String,
        productCategory: String,
        productCategoryIndex: String,
    )

    fun trackCartClicked(shopId: String, productClickedSection: ProductClickedSection)

    /**
     * The suggested result and the suggested product list are nullable, so a failed search can be
     * reported with no suggestions at all.
     */
    fun trackProductSearchFailed(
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
    )

    /**
     * Unlike the failure event, this one carries the section detail origin and the selected
     * sorting, and it has no product list.
     */
    fun trackProductSearchSuccess(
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
    )

    /**
     * shopItemsQuantity is a String here but an Int in the search events. sectionImageType may be
     * null.
     */
    fun trackSectionDetailsLoaded(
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
    )

    fun trackSectionDetailsUpdated(
        shopId: String,
        sectionName: String,
        shopItemsQuantity: String,
        sectionDetailOrigin: String,
        productCategoryIndex: Int,
        searchQuery: String,
        selectedSorting: String,
    )

    // region Tagged Products

    /**
     * This method is for tagged products tracking @see [TagCampaignTrackingData]
     */
    fun trackTaggedProductsLoaded(data: TagCampaignTrackingData)

    /**
     * Gets only the tags whose text equals BEFORE_PRICE, while trackTaggedProductsLoaded gets all
     * the others.
     */
    fun trackBeforePriceProductsLoaded(data: TagCampaignTrackingData)
    // endregion

    fun trackProductSearchLoaded(shopId: String, isDarkStore: Boolean, businessType: String, suggestedSearchList: List<String>, organic: Boolean)
    fun trackProductCategoryClicked(productCategory: String, productCategoryIndex: String)
    fun trackViewAllClicked(isDarkStore: Boolean, categoryId: String, categoryName: String, businessType: String)
    fun trackToastShown(toastType: String, screenName: String)
    fun trackProductSearchClicked(shopId: String, isDarkStore: Boolean, businessType: String, sectionName: String)
}
