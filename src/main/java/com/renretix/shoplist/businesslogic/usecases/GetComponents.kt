/*
 * Forwards a paged component request to the shop list repository and returns its PagingData flow
 * untouched.
 */
package com.renretix.shoplist.businesslogic.usecases

import androidx.paging.PagingData

import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.businesslogic.repositories.ShopListRepository

import kotlinx.coroutines.flow.Flow

class GetComponents(private val repository: ShopListRepository) {

    /**
     * Only businessType is required; each filter defaults to null and is passed on in the same
     * order.
     */
    operator fun invoke(
        businessType: String,
        categoryId: Long? = null,
        commandId: String? = null,
        searchQuery: String? = null
    ): Flow<PagingData<Component>> {
        return repository.fetchPagingComponent(businessType, categoryId, commandId, searchQuery)
    }
}
