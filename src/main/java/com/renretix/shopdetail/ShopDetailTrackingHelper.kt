/*
 * Sends shop-detail tracking calls on to ShopDetailTrackingHandler and catches any
 * NullPointerException so that it never reaches the caller. The instance methods pass section
 * clicks and search taps straight through. The static companion methods first build a SearchEvent
 * with getSearchTrackEvent from the fields both search outcomes share. A failed search then adds
 * the suggested products, and a successful one adds the selected sorting, before the event goes to
 * the handler. When building or sending throws NullPointerException, for example for a shop
 * without an id, only the stack trace is printed and that event is dropped.
 */
package com.renretix.shopdetail

import com.renretix.listadapters.items.RestaurantMenuItem
import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.shop.MenuSection
import com.renretix.shopdetail.extension.ShopDetailExtension
import com.renretix.shopdetail.navigationsection.NavigationSection
import com.renretix.shopdetail.tracking.SearchEvent
import com.renretix.shopdetail.tracking.ShopDetailTrackingHandler

import kotlin.jvm.JvmStatic

class ShopDetailTrackingHelper {

    /**
     * Passes the section and the flag through unchanged. A NullPointerException from the handler
     * is printed and not rethrown.
     */
    fun menuSectionClick(navigationSection: NavigationSection, menuSectionClicked: Boolean) {
        try {
            ShopDetailTrackingHandler.menuSectionClicked(navigationSection, menuSectionClicked)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    fun menuSectionSearch() {
        try {
            ShopDetailTrackingHandler.menuSectionSearch()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * Category name and index both come from the section through ShopDetailExtension, and a
         * null section is handed to it as is. shop.id!! throws NullPointerException when the id is
         * null; the calling method's catch turns that into a dropped event.
         */
        private fun getSearchTrackEvent(
            searchFailedString: String,
            productSection: ProductClickedSection,
            section: MenuSection?,
            shop: Shop,
            isSuggested: Boolean,
            isOrganic: Boolean,
            shopItemsQuantity: Int
        ): SearchEvent {
            val trackingName = ShopDetailExtension.getTrackingName(section)
            val trackingSectionPosition = ShopDetailExtension.getTrackingSectionPosition(shop, section)
            return SearchEvent()
                .addShopId(shop.id!!)
                .addMenuSection(productSection.value)
                .addProductCategory(trackingName)
                .addShopItemsQuantity(shopItemsQuantity)
                .addProductSearched(searchFailedString)
                .isSuggested(isSuggested)
                .isSearchIsOrganic(isOrganic)
                .addProductCategoryIndex(trackingSectionPosition)
        }

        @JvmStatic
        fun productSearchFailed(
            searchFailedString: String,
            shopItemsQuantity: Int,
            productSection: ProductClickedSection,
            section: MenuSection?,
            shop: Shop,
            isSuggested: Boolean,
            isOrganic: Boolean,
            productsSuggested: List<RestaurantMenuItem?>,
        ) {
            try {
                getSearchTrackEvent(
                    searchFailedString,
                    productSection,
                    section,
                    shop,
                    isSuggested,
                    isOrganic,
                    shopItemsQuantity,
                )
                    .apply {
                        // Null entries are filtered out before conversion, so a list that is empty
                        // or holds only nulls is converted as an empty list. apply discards this
                        // call's return value and keeps working on the same event.
                        addProductsSuggested(
                            ShopDetailExtension.getTrackFiledProductSuggestedSearch(productsSuggested.filterNotNull()),
                        )
                    }
                    .run {
                        // run hands the completed event to the handler as this.
                        ShopDetailTrackingHandler.productSearchFailed(this)
                    }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun productSearchSuccess(
            searchFailedString: String,
            productSection: ProductClickedSection,
            section: MenuSection?,
            shop: Shop,
            isSuggested: Boolean,
            isOrganic: Boolean,
            shopItemsQuantity: Int,
            sortingSelected: String?,
        ) {
            try {
                getSearchTrackEvent(
                    searchFailedString,
                    productSection,
                    section,
                    shop,
                    isSuggested,
                    isOrganic,
                    shopItemsQuantity,
                )
                    .apply {
                        // Sorting is added only when one was selected; with a null sortingSelected
                        // the event is sent without it.
                        sortingSelected?.let {
                            addProductSortingSelected(ShopDetailExtension.getProductSortingSelected(it))
                        }
                    }
                    .run {
                        ShopDetailTrackingHandler.productSearchSuccess(this)
                    }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }
}
