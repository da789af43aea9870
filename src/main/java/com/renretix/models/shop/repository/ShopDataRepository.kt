package com.renretix.models.shop.repository

import com.renretix.models.models.shopping.Shop
import com.renretix.models.response.Response
import com.renretix.models.shop.dto.Distance

/**
 * The shop the user is looking at or ordering from, and the shops fetched by id or link.
 */
interface ShopDataRepository {
    suspend fun findById(id: Long): Shop?
    suspend fun get(id: Long): Response<Shop>
    suspend fun get(link: String): Response<Shop>
    suspend fun getDistance(shopId: Long): Distance?
    suspend fun getCurrent(): Shop?
    fun getSelectedShop(): Shop?
    suspend fun getShop(): Shop?
    fun removeSavedCart()
    suspend fun setCurrent(shop: Shop): Boolean
    fun setSelectedShop(shop: Shop): Boolean
}

/** The selected shop as a property; setting null leaves the selection as it is. */
var ShopDataRepository.selectedShop: Shop?
    get() = getSelectedShop()
    set(value) { value?.let { setSelectedShop(it) } }
