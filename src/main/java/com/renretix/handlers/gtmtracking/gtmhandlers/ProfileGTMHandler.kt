/*
 * Builds the shop profile events through TrackingManager, each call sending one event with nothing
 * kept between calls. Product events share productEvent, which fills the shop id, business type,
 * product id and name, section and search term; each event then adds its own fields. Section list
 * events share sectionsEvent in the same way. The other events build their properties inline. The
 * single instance comes from getInstance.
 */
package com.renretix.handlers.gtmtracking.gtmhandlers

import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.tracking.TrackingManager

/**
 * The GTM events of a shop's profile (its menu): share, product clicks and choices, the shelves
 * and sections lists shown, paged and clicked.
 */
class ProfileGTMHandler private constructor() : BaseGTMHandler() {

    companion object {
        private const val KEY_SHOP_ID = "shopId"
        private const val KEY_SHOP_NAME = "shopName"
        private const val KEY_BUSINESS_TYPE = "businessType"
        private const val KEY_PRODUCT_ID = "productId"
        private const val KEY_PRODUCT_NAME = "productName"
        /**
         * Section names are reported under the productCategory key.
         */
        private const val KEY_SECTION = "productCategory"
        private const val KEY_SEARCH = "searchTerm"
        private const val KEY_CLICK_LOCATION = "clickLocation"

        private val shared by lazy { ProfileGTMHandler() }

        @JvmStatic
        fun getInstance(): ProfileGTMHandler = shared
    }

    /** Where the camera was opened to upload a photo (a prescription): the product screen. */
    @Suppress("ClassName")
    enum class IMAGE_UPLOAD_LOCATION { PRODUCT_DETAIL }

    /**
     * Takes a non-null Shop, unlike the other events here, because its id and name are read
     * without a safe call.
     */
    fun profileShareClicked(session: Session?, shop: Shop, sharedLink: String?) {
        TrackingManager.createEvent("shop_profile.shared")
            .addProperty(KEY_SHOP_ID, shop.id)
            .addProperty(KEY_SHOP_NAME, shop.name)
            .addProperty("sharedLink", sharedLink)
            .send()
    }

    /**
     * Sends only the shared fields from productEvent.
     */
    fun productChoiceFailed(session: Session?, shop: Shop?, product: MenuProduct?, section: String?, searchedTerm: String?) {
        productEvent("product_choice.failed", shop, product, section, searchedTerm).send()
    }

    /**
     * Adds where the product was clicked from, as the type's toString(), or null when no type is
     * given.
     */
    fun productChoiceOpen(session: Session?, shop: Shop?, product: MenuProduct?, section: String?, type: ProductClickedSection?, searchedTerm: String?) {
        productEvent("product_choice.opened", shop, product, section, searchedTerm)
            .addProperty(KEY_CLICK_LOCATION, type?.toString())
            .send()
    }

    fun productClicked(
        menuProduct: MenuProduct?, clickedPosition: Int, textSearched: String?, productClickedSection: ProductClickedSection?,
        shop: Shop?, upsellingItem: Boolean, isOrganic: Boolean, isSuggestion: Boolean, sectionHasPhoto: Boolean,
        shelves: List<*>?, clickedLocation: String?
    ) {
        // The section comes from the product's own section name, not from a caller argument, and
        // is null if the product or its section is missing.
        productEvent("product.clicked", shop, menuProduct, menuProduct?.section?.sectionName, textSearched)
            .addProperty("productPosition", clickedPosition)
            .addProperty("productClickedSection", productClickedSection?.toString())
            .addProperty("upselling", upsellingItem)
            .addProperty("organic", isOrganic)
            .addProperty("suggestion", isSuggestion)
            .addProperty("sectionHasPhoto", sectionHasPhoto)
            .addProperty("shelvesShown", shelves?.size ?: 0)
            .addProperty(KEY_CLICK_LOCATION, clickedLocation)
            .send()
    }

    /**
     * shelvesQuantity is the list's size, or 0 when the list is null, so a missing list and an
     * empty one report the same.
     */
    fun shelvesLoaded(session: Session?, shop: Shop?, shelvesList: List<Any>?) {
        TrackingManager.createEvent("shop_shelves.loaded")
            .addProperty(KEY_SHOP_ID, shop?.id)
            .addProperty(KEY_BUSINESS_TYPE, shop?.businessTypeId)
            .addProperty("shelvesQuantity", shelvesList?.size ?: 0)
            .send()
    }

    /**
     * sectionIndex and totalVisibleSections come from the caller as given, with no offset applied.
     */
    fun trackSectionsListShown(shopId: Long?, vendorType: String?, vendorName: String?, sectionIndex: Int, totalVisibleSections: Int) {
        sectionsEvent("sections_list.shown", shopId, vendorType, vendorName, sectionIndex, totalVisibleSections).send()
    }

    fun trackSectionsListExpanded(
        shopId: Long?, vendorType: String?, vendorName: String?, sectionIndex: Int, totalAvailableSections: Int, totalVisibleSections: Int
    ) {
        // Same fields as the shown event, plus the total number of sections available; for
        // example, 4 visible out of 12 available.
        sectionsEvent("sections_list.expanded", shopId, vendorType, vendorName, sectionIndex, totalVisibleSections)
            .addProperty("totalAvailableSections", totalAvailableSections)
            .send()
    }

    fun trackShopDetailsExpandedPaging(
        session: Session?, shop: Shop?, clickedOption: ProductClickedSection?, clickItemTitle: String?,
        index: Int, pageSize: Int, offset: Int, totalAvailableSections: Int
    ) {
        // pageIndex, pageSize and offset are sent as the caller computed them; none of them is
        // derived here.
        TrackingManager.createEvent("shop_details.expanded")
            .addProperty(KEY_SHOP_ID, shop?.id)
            .addProperty(KEY_BUSINESS_TYPE, shop?.businessTypeId)
            .addProperty("clickedOption", clickedOption?.toString())
            .addProperty("clickItemTitle", clickItemTitle)
            .addProperty("pageIndex", index)
            .addProperty("pageSize", pageSize)
            .addProperty("offset", offset)
            .addProperty("totalAvailableSections", totalAvailableSections)
            .send()
    }

    /**
     * Takes the shop id directly instead of a Shop, and sends the vendor name under the same
     * shopName key that the share event uses.
     */
    fun trackShopDetailsTabClicked(shopId: Long?, selectedTab: String?, vendorName: String?) {
        TrackingManager.createEvent("shop_details_tab.clicked")
            .addProperty(KEY_SHOP_ID, shopId)
            .addProperty("selectedTab", selectedTab)
            .addProperty(KEY_SHOP_NAME, vendorName)
            .send()
    }

    /**
     * Returns the event unsent so each caller can add properties before send(). Every shop and
     * product field is read with a safe call and may be null.
     */
    private fun productEvent(name: String, shop: Shop?, product: MenuProduct?, section: String?, searchedTerm: String?) =
        TrackingManager.createEvent(name)
            .addProperty(KEY_SHOP_ID, shop?.id)
            .addProperty(KEY_BUSINESS_TYPE, shop?.businessTypeId)
            .addProperty(KEY_PRODUCT_ID, product?.id)
            .addProperty(KEY_PRODUCT_NAME, product?.name)
            .addProperty(KEY_SECTION, section)
            .addProperty(KEY_SEARCH, searchedTerm)

    /**
     * Also returned unsent; vendorType fills the businessType key that productEvent fills from the
     * shop's businessTypeId.
     */
    private fun sectionsEvent(name: String, shopId: Long?, vendorType: String?, vendorName: String?, sectionIndex: Int, totalVisibleSections: Int) =
        TrackingManager.createEvent(name)
            .addProperty(KEY_SHOP_ID, shopId)
            .addProperty(KEY_BUSINESS_TYPE, vendorType)
            .addProperty(KEY_SHOP_NAME, vendorName)
            .addProperty("sectionIndex", sectionIndex)
            .addProperty("totalVisibleSections", totalVisibleSections)
}
