package com.renretix.cart.service.repository

import com.renretix.models.cart.RestoredSavedCart
import com.renretix.models.utils.wrappers.Result

/**
 * Contract of SavedCartRepositoryImpl, the implementation the app binds for it.
 */
interface SavedCartRepository {
    suspend fun getSavedCart(cartGuid: String): Result<RestoredSavedCart>
}
