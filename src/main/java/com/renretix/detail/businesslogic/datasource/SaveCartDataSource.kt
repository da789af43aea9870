package com.renretix.detail.businesslogic.datasource

import com.renretix.detail.entities.domain.SavedCart

/**
 * Contract of SaveCartLocalDataSourceImpl, the implementation the app binds for it.
 */
interface SaveCartDataSource {
    suspend fun deleteLastCartSaved()
    suspend fun getLastCartSaved(shopId: Long): SavedCart?
    suspend fun saveCart(shopId: Long, cartGuid: String)
}
