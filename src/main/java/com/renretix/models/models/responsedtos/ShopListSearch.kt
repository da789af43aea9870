/*
 * Builds the shop list response from a shop list result, and adds initial data when it is present.
 * getResponse chooses the path. With initial data, the ten-argument constructor also fills
 * channels, food categories and all verticals. Without it, the seven-argument constructor leaves
 * those three fields null. Both paths take shops, swimlanes, the area id, flags, search filters
 * and available verticals from the shop list result.
 */
package com.renretix.models.models.responsedtos

import com.renretix.models.enums.HomeType
import com.renretix.models.models.filter.shops.FoodCategory
import com.renretix.models.models.filter.shops.RestaurantAvailableSearchFilters
import com.renretix.models.models.filter.shops.SimpleVertical
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.shopping.Channel
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.shop.InfoFlag
import com.renretix.models.models.shopping.shop.Swimlane
import com.renretix.models.results.InitialDataResult
import com.renretix.models.results.ShopListResult
import kotlin.jvm.JvmStatic

@Deprecated("Use the home module model")
class ShopListSearch {

    /**
     * Every field starts null, and info starts at 0, so the no-argument constructor gives an empty
     * instance; each other constructor fills only its own subset of fields.
     */
    var shops: List<Shop>? = null
    var swimlanes: List<Swimlane>? = null
    /**
     * Holds the area id from the shop list result's info, converted with toLong.
     */
    var info: Long = 0
    var serverFlags: List<InfoFlag>? = null
    var restaurantAvailableSearchFilters: RestaurantAvailableSearchFilters? = null
    var availableVerticals: List<SimpleVertical>? = null
    var homeType: HomeType? = null
    var channels: List<Channel>? = null
    var foodCategories: List<FoodCategory>? = null
    /**
     * Filled from the initial data's verticals, while availableVerticals holds the shop list
     * result's verticals.
     */
    var verticals: List<Vertical>? = null

    constructor() {}

    constructor(
        shops: List<Shop>, swimlanes: List<Swimlane>, channels: List<Channel>, info: Long, serverFlags: List<InfoFlag>,
        restaurantAvailableSearchFilters: RestaurantAvailableSearchFilters?, foodCategories: List<FoodCategory>,
        verticals: List<Vertical>, availableVerticals: List<SimpleVertical>, homeType: HomeType
    ) {

        this.shops = shops
        this.swimlanes = swimlanes
        this.channels = channels
        this.info = info
        this.serverFlags = serverFlags
        this.restaurantAvailableSearchFilters = restaurantAvailableSearchFilters
        this.foodCategories = foodCategories
        this.verticals = verticals
        this.availableVerticals = availableVerticals
        this.homeType = homeType
    }

    constructor(
        shops: List<Shop>, swimlanes: List<Swimlane>, info: Long, serverFlags: List<InfoFlag>,
        restaurantAvailableSearchFilters: RestaurantAvailableSearchFilters?, availableVerticals: List<SimpleVertical>, homeType: HomeType
    ) {
        this.shops = shops
        this.swimlanes = swimlanes
        this.info = info
        this.serverFlags = serverFlags
        this.restaurantAvailableSearchFilters = restaurantAvailableSearchFilters
        this.availableVerticals = availableVerticals
        this.homeType = homeType
    }

    companion object {

        @JvmStatic
        fun getResponse(initialDataResult: InitialDataResult?, shopListResult: ShopListResult, homeType: HomeType): ShopListSearch {
            // Initial data chooses the path. The ?: fallback below runs only when
            // initialDataResult is null, because the three-argument createResponse never returns
            // null.
            val response: ShopListSearch? = if (initialDataResult != null) {
                createResponse(initialDataResult, shopListResult, homeType)
            } else null
            return response ?: createResponse(shopListResult, homeType)
        }

        @JvmStatic
        fun createResponse(shopListResult: ShopListResult, homeType: HomeType): ShopListSearch {
            val shops = shopListResult.listShops
            val swimlanes = shopListResult.swimlanes
            // The area id and, on the next line, the flags both come from the same info object of
            // the shop list result.
            val info = shopListResult.info.areaId.toLong()
            val flags = shopListResult.info.flags
            val filters = shopListResult.listRestaurantAvailableSearchFilters
            val verticals = shopListResult.verticals
            return ShopListSearch(
                shops, swimlanes, info, flags, filters, verticals,
                homeType
            )
        }

        @JvmStatic
        fun createResponse(initialDataResult: InitialDataResult, shopListResult: ShopListResult, homeType: HomeType): ShopListSearch {
            val shops = shopListResult.listShops
            val swimlanes = shopListResult.swimlanes
            val channels = initialDataResult.channels
            val info = shopListResult.info.areaId.toLong()
            val flags = shopListResult.info.flags
            val filters = shopListResult.listRestaurantAvailableSearchFilters
            val foodCategories = initialDataResult.foodCategories
            // Initial data's verticals are passed into the constructor's verticals parameter and
            // the shop list's verticals into availableVerticals, following the constructor's
            // parameter order.
            val allVerticals = initialDataResult.verticals
            val verticals = shopListResult.verticals
            return ShopListSearch(
                shops, swimlanes, channels, info, flags,
                filters, foodCategories, allVerticals, verticals, homeType
            )
        }
    }
}
