/*
 * Wraps the menu screen's Bundle. The typed properties hold their defaults until restoreData runs,
 * so it must be called before they are read; only origin reads through to the bundle. saveData
 * keeps the bundle and the property in step and returns the wrapper so it can be chained.
 */
package com.renretix.presenters.menu

import android.os.Bundle
import com.renretix.shopdetail.header.HeaderItemViewModel

/**
 * The menu screen's arguments (MenuFragment.newInstance writes them) and saved state, read back by
 * the presenter: restoreData copies them out of the bundle, saveData writes the deep-link state
 * into it.
 */
class MenuSaveInstanceWrapper(private val bundle: Bundle) {

    /** Read straight from the bundle, so it is known before restoreData. */
    val origin: String?
        get() = bundle.getString(ORIGIN)

    /**
     * Until restoreData runs these stay at their defaults: an empty list, false, or null.
     */
    var discountViewModelList: List<HeaderItemViewModel> = emptyList()
        private set
    var isRestaurantMenuDeepLinking: Boolean = false
        private set
    var featuredProductId: Long? = null
        private set
    var reorder: Boolean = false
        private set
    var channelName: String? = null
        private set
    var categoryId: Long? = null
        private set
    var searchValue: String? = null
        private set
    var shopId: Long? = null
        private set
    var businessType: String? = null
        private set

    @Suppress("UNCHECKED_CAST")
    fun restoreData() {
        // A missing or wrongly typed value becomes an empty list, since the safe cast yields null
        // and orEmpty replaces it. The element type itself isn't checked, hence the suppressed
        // warning.
        discountViewModelList = (bundle.getSerializable(DISCOUNT_ITEMS) as? List<HeaderItemViewModel>).orEmpty()
        // getBoolean gives false for an absent key, so a missing flag reads as not deep-linked,
        // and the same holds for reorder.
        isRestaurantMenuDeepLinking = bundle.getBoolean(MENU_DEEP_LINKING)
        featuredProductId = bundle.longOrNull(FEATURED_PRODUCT_ID)
        reorder = bundle.getBoolean(REORDER)
        channelName = bundle.getString(CHANNEL_NAME)
        categoryId = bundle.longOrNull(CATEGORY_ID)
        searchValue = bundle.getString(SEARCH_VALUE)
        shopId = bundle.longOrNull(SHOP_ID)
        businessType = bundle.getString(BUSINESS_TYPE)
    }

    fun saveData(isRestaurantMenuDeepLinking: Boolean): MenuSaveInstanceWrapper {
        bundle.putBoolean(MENU_DEEP_LINKING, isRestaurantMenuDeepLinking)
        this.isRestaurantMenuDeepLinking = isRestaurantMenuDeepLinking
        return this
    }

    /**
     * getLong alone gives 0 for an absent key. Checking containsKey first keeps absent ids null,
     * so a bundle without a shop id yields null rather than 0.
     */
    private fun Bundle.longOrNull(key: String): Long? = if (containsKey(key)) getLong(key) else null

    private companion object {
        const val SHOP_ID = "extra_shop_id"
        const val BUSINESS_TYPE = "extra_business_type"
        const val MENU_DEEP_LINKING = "restaurant_menu_deeplinking"
        const val DISCOUNT_ITEMS = "discount_items_list"
        const val FEATURED_PRODUCT_ID = "featured_product_id"
        const val ORIGIN = "origin"
        const val REORDER = "reorder"
        const val CHANNEL_NAME = "channels_name"
        const val CATEGORY_ID = "categoryId"
        const val SEARCH_VALUE = "search_value"
    }
}
