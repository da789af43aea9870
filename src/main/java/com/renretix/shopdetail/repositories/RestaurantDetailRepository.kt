/*
 * Defines how a shop's menu is loaded through a suspend call.
 */
package com.renretix.shopdetail.repositories

import com.renretix.models.response.Response
import com.renretix.models.results.GetMenuByRestaurantIDResult

interface RestaurantDetailRepository {
    /**
     * Unless callers pass them, promotions are kept and no category or search filter is set; the
     * response and its result may be null.
     */
    suspend fun getMenuByRestaurantId(
        shopId: Long?,
        removePromotions: Boolean = false,
        categoryId: Long? = null,
        searchValue: String? = null,
        isNiles: Boolean
    ): Response<GetMenuByRestaurantIDResult?>?
}
