package com.renretix.shoplist.businesslogic.repositories

import androidx.paging.PagingData
import com.renretix.shoplist.alchemist.core.component.data.Component
import kotlinx.coroutines.flow.Flow

/** The shop list's components where the user is, page by page, less those the user dismissed. */
interface ShopListRepository {
    fun fetchPagingComponent(
        businessType: String,
        categoryId: Long?,
        commandId: String?,
        searchQuery: String?
    ): Flow<PagingData<Component>>

    suspend fun remove(component: Component)

    suspend fun clean()
}
