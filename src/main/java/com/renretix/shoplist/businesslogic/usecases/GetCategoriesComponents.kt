/*
 * Hands category component requests straight to the categories repository and returns its flow of
 * results unchanged.
 */
package com.renretix.shoplist.businesslogic.usecases

import com.renretix.models.utils.wrappers.Result
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.businesslogic.repositories.ShopListCategoriesRepository

import kotlinx.coroutines.flow.Flow

class GetCategoriesComponents(
    private val repository: ShopListCategoriesRepository,
) {
    /**
     * The hash defaults to null and is passed through to the repository as is.
     */
    operator fun invoke(businessType: String, hash: String? = null): Flow<Result<Component>> {
        return repository.fetchCategoriesComponents(businessType, hash)
    }
}
