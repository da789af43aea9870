/*
 * Exposes paged menu sections for one menu, business type and shop, using a fixed page size of 20.
 */
package com.renretix.detail.views.sectiongrid.repository

import androidx.paging.PagingData
import com.renretix.models.models.shopping.shop.MenuSection
import kotlinx.coroutines.flow.Flow

class GetSectionsListPagingUseCase(private val repository: SectionsListRepository) {

    operator fun invoke(
        menuId: Long,
        businessTyoe: String,
        shopId: Long
    ): Flow<PagingData<MenuSection>> {
        // The repository takes its arguments in a different order: shop first, then business type,
        // then menu.
        return repository.getPagingFlow(shopId, businessTyoe, menuId, MAX_SECTIONS)
    }

    companion object {
        private const val MAX_SECTIONS = 20
    }
}
