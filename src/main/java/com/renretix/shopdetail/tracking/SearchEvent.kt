/*
 * Search tracking event built by chaining. Each setter assigns one field and returns this same
 * instance, so calls can come in any order, and a repeated call overwrites the earlier value.
 * Fields that are never set keep their defaults: false, 0, empty strings, and -1 for shopId. The
 * setters return SearchEvent, so a chain started on a subclass continues as SearchEvent.
 */
package com.renretix.shopdetail.tracking

import com.renretix.models.extensions.empty

open class SearchEvent {
    var isSuggested: Boolean = false
    var searchIsOrganic: Boolean = false
    var shopItemsQuantity: Int = 0
    /**
     * -1 marks that addShopId has not been called.
     */
    var shopId: Long = -1
    var menuSection: String = String.empty()
    var productCategory: String = String.empty()
    /**
     * Stored as a String even though it holds an index.
     */
    var productCategoryIndex: String = String.empty()
    var productSortingSelected: String = String.empty()
    var recentSearch: String = String.empty()
    var productsSuggested: String = String.empty()
    var productSearched: String = String.empty()

    /**
     * The generated getter isSuggested() takes no argument, so this one-argument function does not
     * clash with it on the JVM.
     */
    fun isSuggested(isSuggested: Boolean): SearchEvent {
        this.isSuggested = isSuggested
        return this
    }

    fun isSearchIsOrganic(searchIsOrganic: Boolean): SearchEvent {
        this.searchIsOrganic = searchIsOrganic
        return this
    }

    fun addShopItemsQuantity(shopItemsQuantity: Int): SearchEvent {
        this.shopItemsQuantity = shopItemsQuantity
        return this
    }

    fun addShopId(id: Long): SearchEvent {
        shopId = id
        return this
    }

    fun addMenuSection(menuSection: String): SearchEvent {
        this.menuSection = menuSection
        return this
    }

    fun addProductCategory(productCategory: String): SearchEvent {
        this.productCategory = productCategory
        return this
    }

    fun addProductCategoryIndex(productCategoryIndex: String): SearchEvent {
        this.productCategoryIndex = productCategoryIndex
        return this
    }

    fun addProductSortingSelected(productSortingSelected: String): SearchEvent {
        this.productSortingSelected = productSortingSelected
        return this
    }

    fun addRecentSearch(recentSearch: String): SearchEvent {
        this.recentSearch = recentSearch
        return this
    }

    fun addProductsSuggested(productsSuggested: String): SearchEvent {
        this.productsSuggested = productsSuggested
        return this
    }

    fun addProductSearched(productSearched: String): SearchEvent {
        this.productSearched = productSearched
        return this
    }
}
