/*
 * Declares the fetches behind the shop list: one root component, the first page's components, and
 * a later page's components named by a nextPage key.
 */
package com.renretix.shoplist.services.datasource.shoplist

import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.services.core.result.Result

/** The shop list's components as the server sends them: the root, its children, a later page. */
interface ShopListRemoteDataSource {
    /**
     * Returns the single root component rather than a list.
     */
    suspend fun fetchComponent(
        businessType: String,
        countryId: Long,
        point: String,
        categoryId: Long?,
        commandId: String?,
        searchQuery: String?
    ): Result<Component>

    suspend fun fetchComponents(
        businessType: String,
        countryId: Long,
        point: String,
        categoryId: Long?,
        commandId: String?,
        searchQuery: String?
    ): Result<List<Component>>

    /**
     * nextPage is non-null here. ShopListPagingSource passes its load key, which comes from the
     * paging component's targetUrl.
     */
    suspend fun fetchComponents(
        businessType: String,
        countryId: Long,
        point: String,
        nextPage: String,
        categoryId: Long?,
        commandId: String?,
        searchQuery: String?
    ): Result<List<Component>>
}
