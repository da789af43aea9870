package com.renretix.cart.service.services.datasource

import com.renretix.cart.service.repository.models.SavedCartResult
import com.renretix.models.response.Response

/**
 * Contract of SavedCartDataSourceImpl, the implementation the app binds for it.
 */
interface SavedCartDataSource {
    suspend fun getSavedCart(cartGuid: String): Response<SavedCartResult>
}
