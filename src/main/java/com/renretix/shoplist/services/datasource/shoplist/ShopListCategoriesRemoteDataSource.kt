/*
 * Declares the remote fetch of shop-list category components for a business type, point and
 * country, wrapped in Result.
 */
package com.renretix.shoplist.services.datasource.shoplist

import com.renretix.models.utils.wrappers.Result
import com.renretix.shoplist.alchemist.core.component.data.Component

interface ShopListCategoriesRemoteDataSource {
    suspend fun fetchCategoriesComponents(
        businessType: String,
        point: String,
        countryId: Long,
        hash: String? = null
    ): Result<Component>
}
