package com.renretix.detail.services.datasource

import com.renretix.models.models.shopping.Shop

/**
 * Contract of ShopLocalDataSourceImpl, the implementation the app binds for it.
 */
interface ShopLocalDataSource {
    suspend fun find(id: Long): Shop?
    suspend fun find(link: String): Shop?
    suspend fun findById(id: Long): Shop?
    fun getSelectedShop(): Shop?
    fun setSelectedShop(shop: Shop): Boolean
    suspend fun getCurrent(): Shop?
    suspend fun put(shop: Shop)
    suspend fun setCurrent(shop: Shop): Boolean
}
