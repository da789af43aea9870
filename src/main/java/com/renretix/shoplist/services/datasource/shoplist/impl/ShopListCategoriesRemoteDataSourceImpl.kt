/*
 * Converts the categories API client's result into the shared models wrapper Result, so callers
 * get a Component without depending on the client's own result type. A failure keeps its error and
 * a success keeps its data, with no other processing.
 */
package com.renretix.shoplist.services.datasource.shoplist.impl

import com.renretix.models.utils.wrappers.Result
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.services.client.ShopListCategoriesApiClient
import com.renretix.shoplist.services.datasource.shoplist.ShopListCategoriesRemoteDataSource

class ShopListCategoriesRemoteDataSourceImpl(
    private val apiClient: ShopListCategoriesApiClient
) : ShopListCategoriesRemoteDataSource {
    /**
     * The when is an expression with no else, so it compiles only while Failed and Success cover
     * every case of the client's result type.
     */
    override suspend fun fetchCategoriesComponents(
        businessType: String,
        point: String,
        countryId: Long,
        hash: String?
    ): com.renretix.models.utils.wrappers.Result<Component> =
        when (val result = apiClient.getShopListCategoriesComponent(businessType, point, countryId, hash)) {
            is com.renretix.shoplist.services.core.result.Result.Failed -> {
                com.renretix.models.utils.wrappers.Result.Failure(result.error)
            }
            is com.renretix.shoplist.services.core.result.Result.Success -> {
                com.renretix.models.utils.wrappers.Result.Success(result.data)
            }
        }
}
