/*
 * Declares one suspending call that fetches the shop list categories for a business type, point
 * and country, returned as a Result-wrapped NetworkComponent.
 */
package com.renretix.shoplist.services.client

import com.renretix.shoplist.alchemist.core.model.NetworkComponent
import com.renretix.shoplist.services.core.result.Result

interface ShopListCategoriesApiClient {

    /**
     * hash may be omitted.
     */
    suspend fun getShopListCategoriesComponent(
        businessType: String,
        point: String,
        countryId: Long,
        hash: String? = null
    ): Result<NetworkComponent>
}
