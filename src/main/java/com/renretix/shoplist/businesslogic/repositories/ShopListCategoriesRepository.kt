package com.renretix.shoplist.businesslogic.repositories

import com.renretix.models.utils.wrappers.Result
import com.renretix.shoplist.alchemist.core.component.data.Component
import kotlinx.coroutines.flow.Flow

/** The categories screen's components of a business type (and shop, by its hash) where the user is. */
interface ShopListCategoriesRepository {
    fun fetchCategoriesComponents(businessType: String, hash: String?): Flow<Result<Component>>
}
