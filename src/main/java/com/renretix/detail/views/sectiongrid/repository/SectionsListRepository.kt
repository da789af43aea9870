/*
 * Wraps a Paging pager that loads menu sections for one shop, business type and menu.
 */
package com.renretix.detail.views.sectiongrid.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.renretix.detail.views.sectiongrid.adapter.SectionsListPagingSource
import com.renretix.models.models.shopping.shop.MenuSection
import kotlinx.coroutines.flow.Flow

class SectionsListRepository {

    fun getPagingFlow(
        shopId: Long,
        businessType: String,
        menuId: Long,
        maxSections: Int
    ): Flow<PagingData<MenuSection>> {
        return Pager(
            config = PagingConfig(pageSize = maxSections, enablePlaceholders = false),
            pagingSourceFactory = { SectionsListPagingSource(menuId, businessType, shopId) }
        ).flow
    }
}
