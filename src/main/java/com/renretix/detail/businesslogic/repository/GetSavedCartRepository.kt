/*
 * Declares saved-cart operations keyed by shop id and cart guid: look up, check, remove, restore
 * and save. Every call suspends except legacySaveCart. restoreSavedCart wraps its answer in a
 * Result.
 */
package com.renretix.detail.businesslogic.repository

import com.renretix.models.cart.RestoredSavedCart
import com.renretix.models.utils.wrappers.Result

/**
 * Contract of GetSavedCartRepositoryImpl, the implementation the app binds for it.
 */
interface GetSavedCartRepository {
    suspend fun getLastCartSavedGuid(shopId: Long): String?
    suspend fun shopCanRestoreCart(shopId: Long): Boolean
    suspend fun removeSavedCart(shopId: Long, cartGuid: String)
    suspend fun removeLastSavedCart()
    suspend fun restoreSavedCart(cartGuid: String): Result<RestoredSavedCart>
    suspend fun saveCart(shopId: Long, cartGuid: String)
    fun legacySaveCart(shopId: Long, cartGuid: String)
    suspend fun hasAnyCartSaved(shopId: Long): Boolean
}
