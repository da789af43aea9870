/*
 * Loads a shop menu's sections for Paging, one request per page, asking the client for loadSize
 * items from the current offset. Paging only moves forward, and a refresh starts again at offset
 * 0.
 */
package com.renretix.detail.views.sectiongrid.adapter

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.renretix.detail.views.sectiongrid.services.SectionsListApiClient
import com.renretix.detail.views.sectiongrid.services.SectionsListRequest
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.models.shopping.shop.MenuSection
import com.renretix.models.response.Response
import org.koin.core.inject

/**
 * Pages of a shop's menu sections, keyed by offset. The last page is the one that reaches the
 * total the service reports (or comes back empty).
 */
internal class SectionsListPagingSource(
    private val menuId: Long,
    private val businessType: String,
    private val shopId: Long
) : PagingSource<Int, MenuSection>(), PeyaKoinComponent {

    /**
     * Resolved through Koin on first use in load.
     */
    private val apiClient: SectionsListApiClient by inject()

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MenuSection> {
        val offset = params.key ?: FIRST_OFFSET
        val request = SectionsListRequest(menuId = menuId, partnerId = shopId, offset = offset, max = params.loadSize)
        // Both failure kinds become LoadResult.Error, so Paging shows an error state instead of a
        // page.
        return when (val response = apiClient.getSections(request)) {
            is Response.Success -> {
                val sections = response.output.menuSections.orEmpty()
                // With total 45 and loadSize 20, offsets 0 and 20 give next keys 20 and 40. The
                // page at 40 returns 5 items, 45 reaches the total, and paging stops. An empty
                // page also stops it.
                val nextOffset = offset + sections.size
                LoadResult.Page(
                    data = sections,
                    prevKey = null,
                    nextKey = if (sections.isEmpty() || nextOffset >= response.output.total) null else nextOffset
                )
            }
            is Response.Failed -> LoadResult.Error(IllegalStateException(response.error.toString()))
            is Response.Error -> LoadResult.Error(response.error ?: IllegalStateException("sections not loaded"))
        }
    }

    override fun getRefreshKey(state: PagingState<Int, MenuSection>): Int? = null

    private companion object {
        const val FIRST_OFFSET = 0
    }
}
