package com.renretix.detail.entities.tracking

import com.renretix.models.models.shopping.product.MenuProduct

/**
 * What a shelve's product list reports for tracking as it loads: a page, a search (succeeded,
 * failed or loaded with its suggestions), the section loaded, the sorting changed, and the products
 * with campaigns that came in.
 */
sealed class TrackingData {

    data class Paging(
        val textSearched: String,
        val showingItems: Int,
        val serverCount: Int,
        val pageSize: Int,
        val currentPage: Int
    ) : TrackingData()

    data class SearchSuccess(
        val shopItemsQuantity: Int,
        val productSearched: String,
        val searchIsSuggested: Boolean,
        val searchIsOrganic: Boolean,
        val selectedSorting: String,
        val productsLoaded: CampaignsProductsLoaded? = null
    ) : TrackingData()

    data class SearchFailed(
        val shopItemsQuantity: Int,
        val productSearched: String,
        val searchIsSuggested: Boolean,
        val searchIsOrganic: Boolean
    ) : TrackingData()

    data class SearchLoaded(
        val shopId: Long,
        val suggestedSearchList: List<String>,
        val organic: Boolean
    ) : TrackingData()

    data class SectionDetailLoaded(
        val showingTotalProducts: Int,
        val serverTotalProducts: Int,
        val productsLoaded: CampaignsProductsLoaded? = null
    ) : TrackingData()

    data class SortingUpdated(
        val showingTotalProducts: Int,
        val serverTotalProducts: Int,
        val searchQuery: String,
        val selectedSort: String
    ) : TrackingData()

    data class CampaignsProductsLoaded(
        val origin: String,
        val menuProducts: List<MenuProduct>
    ) : TrackingData()

    /** Whether this reports a search (its outcome or its suggestions). */
    fun isSearch(): Boolean = this is SearchSuccess || this is SearchFailed || this is SearchLoaded
}
