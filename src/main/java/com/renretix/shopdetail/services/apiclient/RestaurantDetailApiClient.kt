/*
 * Declares the suspending call that fetches a shop's menu as a Response. The filter parameters
 * have defaults, so callers may omit them.
 */
package com.renretix.shopdetail.services.apiclient

import com.renretix.models.response.Response
import com.renretix.models.results.GetMenuByRestaurantIDResult

interface RestaurantDetailApiClient {

    /**
     * isNiles has no default, so every caller must choose which of the two endpoint variants the
     * implementation uses.
     */
    suspend fun getMenuByRestaurantId(
        shopId: Long?,
        removePromotions: Boolean = false,
        categoryId: Long? = null,
        searchValue: String? = null,
        isNiles: Boolean
    ): Response<out GetMenuByRestaurantIDResult?>

}
