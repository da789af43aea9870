/*
 * Adds paging parameters for two independent result sets, a plain list and swimlanes, to the query
 * map that the base filter preference builds from its query parameters. update replaces the query
 * parameters and both paging managers in one call, so the next map built reflects one consistent
 * page state.
 */
package com.renretix.home.filter

import com.renretix.models.models.filter.shops.RestaurantsForFilterQueryParameters
import com.renretix.models.results.PagingManager
import com.renretix.shoplist.services.BaseFilterPreference

internal class ShopListFilterPreference(
    queryParameters: RestaurantsForFilterQueryParameters,
    private var listPagingManager: PagingManager?,
    private var swimlanesPagingManager: PagingManager?,
) : BaseFilterPreference(queryParameters) {

    override fun addCommonFieldsInMap(
        map: MutableMap<String, String?>,
    ) {
        super.addCommonFieldsInMap(map)

        // Both paging managers must be non-null when this runs, because the !! operator throws a
        // NullPointerException otherwise. Offset and page size are written as decimal strings.
        map[WS_PARAMETER_OFFSET_LIST] = listPagingManager!!.offset.toString()
        map[WS_PARAMETER_MAX_LIST] = listPagingManager!!.pageSize.toString()

        map[WS_PARAMETER_OFFSET_SWIMLANES] = swimlanesPagingManager!!.offset.toString()
        map[WS_PARAMETER_MAX_SWIMLANES] = swimlanesPagingManager!!.pageSize.toString()
    }

    override fun getBusinessType(): String {
        return businessType
    }

    fun update(
        queryParameters: RestaurantsForFilterQueryParameters,
        listPagingManager: PagingManager,
        swimlanesPagingManager: PagingManager
    ) {
        super.update(queryParameters)
        this.listPagingManager = listPagingManager
        this.swimlanesPagingManager = swimlanesPagingManager
    }

    companion object {
        private const val WS_PARAMETER_OFFSET_LIST = "offset"
        private const val WS_PARAMETER_MAX_LIST = "max"

        private const val WS_PARAMETER_OFFSET_SWIMLANES = "offsetSwimlanes"
        private const val WS_PARAMETER_MAX_SWIMLANES = "maxSwimlanes"
    }
}
