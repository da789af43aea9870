package com.renretix.cart.service.services.apiclient

import com.renretix.cart.service.repository.models.SavedCartResult
import com.renretix.models.response.Response

/**
 * Contract of SavedCartApiClientImpl, the implementation the app binds for it.
 */
interface SavedCartApiClient {
    suspend fun getSavedCart(cartGuid: String): Response<SavedCartResult>
}
