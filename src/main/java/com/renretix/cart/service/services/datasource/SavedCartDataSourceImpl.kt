/*
 * Passes saved-cart lookups straight to SavedCartApiClient and returns its Response unchanged,
 * whether success or failure.
 */
package com.renretix.cart.service.services.datasource

import com.renretix.cart.service.repository.models.SavedCartResult
import com.renretix.cart.service.services.apiclient.SavedCartApiClient
import com.renretix.models.response.Response

class SavedCartDataSourceImpl(
    private val apiClient: SavedCartApiClient,
) : SavedCartDataSource {

    override suspend fun getSavedCart(cartGuid: String): Response<SavedCartResult> =
        apiClient.getSavedCart(cartGuid)
}
