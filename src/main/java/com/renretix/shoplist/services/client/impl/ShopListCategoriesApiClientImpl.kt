/*
 * Requests the categories component for a business type and point through the service client,
 * returning a Result instead of throwing.
 */
package com.renretix.shoplist.services.client.impl

import com.renretix.shoplist.alchemist.core.model.NetworkComponent
import com.renretix.shoplist.services.client.ShopListCategoriesApiClient
import com.renretix.shoplist.services.client.service.ShopListService
import com.renretix.shoplist.services.core.ServiceClient
import com.renretix.shoplist.services.core.extensions.call
import com.renretix.shoplist.services.core.result.Result
import java.util.Locale

class ShopListCategoriesApiClientImpl(
    private val serviceClient: ServiceClient
) : ShopListCategoriesApiClient {
    override suspend fun getShopListCategoriesComponent(
        businessType: String,
        point: String,
        countryId: Long,
        hash: String?
    ): Result<NetworkComponent> = serviceClient.call<ShopListService, NetworkComponent>(ShopListService::getCategoriesComponentAsync) {
        // Locale.ROOT keeps the lowercased path segment independent of the device locale, so
        // "FOOD" becomes "food" even under a Turkish locale.
        getCategoriesComponentAsync(businessType.lowercase(Locale.ROOT), point, countryId, hash)
    }
}
