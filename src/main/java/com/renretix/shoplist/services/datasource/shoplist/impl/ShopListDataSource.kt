/*
 * Fetches shop list components from the API client as one root component or as a root's children,
 * either from a first request or from a page token. Both list paths send a successful root through
 * processRootResponse, which fires the root's LOADED tracking events and returns its children.
 * Failures are returned unchanged, and no state is kept between calls.
 */
package com.renretix.shoplist.services.datasource.shoplist.impl

import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.model.TrackingTrigger
import com.renretix.shoplist.alchemist.core.utils.AlchemistTrackingHelper
import com.renretix.shoplist.services.client.ShopListApiClient
import com.renretix.shoplist.services.core.result.Result
import com.renretix.shoplist.services.datasource.shoplist.ShopListRemoteDataSource

class ShopListDataSource(
    private val shopListApiClient: ShopListApiClient,
) : ShopListRemoteDataSource {
    override suspend fun fetchComponent(
        businessType: String,
        countryId: Long,
        point: String,
        categoryId: Long?,
        commandId: String?,
        searchQuery: String?
    ): Result<Component> =
        shopListApiClient.getShopListComponent(businessType, countryId, point, categoryId, commandId, searchQuery)

    /**
     * Reuses fetchComponent, so the root is requested with exactly the same arguments as a single
     * fetch.
     */
    override suspend fun fetchComponents(
        businessType: String,
        countryId: Long,
        point: String,
        categoryId: Long?,
        commandId: String?,
        searchQuery: String?
    ): Result<List<Component>> = when (val rootResult = fetchComponent(businessType, countryId, point, categoryId, commandId, searchQuery)) {
        is Result.Success -> processRootResponse(rootResult)
        is Result.Failed -> rootResult
    }

    /**
     * The paged variant calls a separate client method with nextPage instead of going through
     * fetchComponent.
     */
    override suspend fun fetchComponents(
        businessType: String,
        countryId: Long,
        point: String,
        nextPage: String,
        categoryId: Long?,
        commandId: String?,
        searchQuery: String?
    ): Result<List<Component>> =
        when (val result = shopListApiClient.getShopListComponentByPage(businessType, countryId, point, nextPage, categoryId, commandId, searchQuery)) {
            is Result.Success -> processRootResponse(result)
            is Result.Failed -> result
        }

    /**
     * Tracking fires once for each successful root, before its children are returned. The root
     * itself is left out of the result, so a root with no children gives an empty list.
     */
    private fun processRootResponse(result: Result.Success<Component>): Result.Success<List<Component>> {
        result.data.findEvents(TrackingTrigger.LOADED).forEach(AlchemistTrackingHelper::track)
        return Result.Success(result.data.children)
    }
}
