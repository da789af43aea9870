package com.renretix.shopdetail.extension

import com.renretix.listadapters.items.RestaurantMenuItem
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.shop.MenuSection

object ShopDetailExtension {

    /**
     * Use this method to get the sorting criteria selected by the user.
     * @return will return [String] with the normalized sorting criteria, or Default when it is empty
     */
    @JvmStatic
    fun getProductSortingSelected(text: String): String = text.getProductSortingSelected()

    /**
     * Use this method to get the shop's closed string.
     * @return will return [Int] with the string resource id
     */
    @JvmStatic
    fun getShopClosedText(shop: Shop?): Int = shop.getTextClosed()

    /**
     * Use this method to get the value to track in the search of products of a shop.
     * @return will return [String] with the list of products found in the search
     */
    @JvmStatic
    fun getTrackFiledProductSuggestedSearch(values: List<RestaurantMenuItem>?): String = values.getTrackFiledProductSuggestedSearch()

    /**
     * Use this method to get the section name to track.
     * @return will return [String] with the name of the section.
     */
    @JvmStatic
    fun getTrackingName(menuSection: MenuSection?): String = menuSection.getTrackingName()

    /**
     * Use this method to get the [String] position.
     * @return will return [String] with the section position.
     */
    @JvmStatic
    fun getTrackingSectionPosition(shop: Shop?, menuSection: MenuSection?): String = shop.getTrackSectionPosition(menuSection)
}
