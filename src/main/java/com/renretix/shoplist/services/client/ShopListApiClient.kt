/*
 * Declares suspending calls that return a shop list as a NetworkComponent wrapped in Result. One
 * call fetches the first page, and the other fetches a page chosen by nextPage. Both share the
 * same business type, country, point and optional filters.
 */
package com.renretix.shoplist.services.client

import com.renretix.shoplist.alchemist.core.model.NetworkComponent
import com.renretix.shoplist.services.core.result.Result

interface ShopListApiClient {

    /**
     * Omitted filters are sent as null.
     */
    suspend fun getShopListComponent(
        businessType: String,
        countryId: Long,
        point: String,
        categoryId: Long? = null,
        commandId: String? = null,
        searchQuery: String? = null
    ): Result<NetworkComponent>

    /**
     * Takes the same filters as getShopListComponent, with nextPage required as an argument even
     * though it may be null.
     */
    suspend fun getShopListComponentByPage(
        businessType: String,
        countryId: Long,
        point: String,
        nextPage: String?,
        categoryId: Long? = null,
        commandId: String? = null,
        searchQuery: String? = null
    ): Result<NetworkComponent>

    companion object {
        const val NAMED = "shop_list_api_client"
    }
}
