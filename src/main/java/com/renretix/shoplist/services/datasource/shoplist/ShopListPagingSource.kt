/*
 * Feeds Paging with shop list components. load picks the first-page or next-page fetch by whether
 * the key is null, strips the PAGING components, drops those ShopListLocalDataSource holds as
 * dismissed, and uses the paging component's first action target URL as the next key. Pages only
 * grow forward.
 */
package com.renretix.shoplist.services.datasource.shoplist

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.services.core.result.Result
import com.renretix.shoplist.services.dtos.shoplist.component.PagerRequest
import com.renretix.shoplist.services.dtos.shoplist.component.ShopListTypes

/**
 * The pages of a shop list: the first from the request alone, each next one named by the "paging"
 * component that closes the page before it; dismissed components are left out.
 */
internal class ShopListPagingSource(
    private val shopListRemoteDataSource: ShopListRemoteDataSource,
    private val shopListLocalDataSource: ShopListLocalDataSource,
    private val request: PagerRequest
) : PagingSource<String, Component>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Component> {
        // The key is null on the first load and on every refresh, because getRefreshKey returns
        // null. Otherwise it is a previous page's nextKey.
        val nextPage = params.key
        val result = with(request) {
            if (nextPage == null) {
                shopListRemoteDataSource.fetchComponents(businessType, countryId, point, categoryId, commandId, searchQuery)
            } else {
                shopListRemoteDataSource.fetchComponents(businessType, countryId, point, nextPage, categoryId, commandId, searchQuery)
            }
        }
        // A failed fetch becomes LoadResult.Error carrying only the error's message.
        return when (result) {
            is Result.Success -> {
                // When several paging components arrive, the last one decides the next page.
                val paging = result.data.lastOrNull { it.componentType == ShopListTypes.PAGING }
                val components = result.data.filterNot { it.componentType == ShopListTypes.PAGING }
                // prevKey is null, so nothing loads backward. A missing paging component, no
                // actions or a blank targetUrl gives a null nextKey, which ends the list; for
                // example, a targetUrl of " " stops paging.
                LoadResult.Page(
                    data = shopListLocalDataSource.filter(components),
                    prevKey = null,
                    nextKey = paging?.actions?.values?.firstOrNull()?.targetUrl?.takeIf { it.isNotBlank() }
                )
            }
            is Result.Failed -> LoadResult.Error(Exception(result.error.message))
        }
    }

    /**
     * Null makes a refresh start again from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, Component>): String? = null
}
