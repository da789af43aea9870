/*
 * Appends one paging manager's offset and page size to the base filter query map, under the same
 * offset and max keys that the shop list preference uses for its list paging.
 */
package com.renretix.home.filter

import com.renretix.models.models.filter.shops.RestaurantsForFilterQueryParameters
import com.renretix.models.results.PagingManager
import com.renretix.shoplist.services.BaseFilterPreference

internal class UserRestaurantFilterPreference(
    queryParameters: RestaurantsForFilterQueryParameters,
    var pagingManager: PagingManager?
) : BaseFilterPreference(queryParameters) {

    override fun addCommonFieldsInMap(
        map: MutableMap<String, String?>?
    ) {
        super.addCommonFieldsInMap(map)

        // A null map or a null paging manager leaves out the paging keys without error, so only
        // what the base class added remains.
        map?.apply {
            pagingManager?.also {
                put(WS_PARAMETER_OFFSET, it.offset.toString())
                put(WS_PARAMETER_MAX, it.pageSize.toString())
            }
        }
    }

    fun update(
        queryParameters: RestaurantsForFilterQueryParameters,
        pagingManager: PagingManager?
    ) {
        super.update(queryParameters)
        this.pagingManager = pagingManager
    }

    companion object {
        const val WS_PARAMETER_OFFSET = "offset"
        const val WS_PARAMETER_MAX = "max"
    }
}
