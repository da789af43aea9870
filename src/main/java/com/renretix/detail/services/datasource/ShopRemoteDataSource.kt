package com.renretix.detail.services.datasource

import com.renretix.detail.services.dto.Point
import com.renretix.models.models.shopping.Shop
import com.renretix.models.response.Response

/**
 * Contract of ShopRemoteDataSourceImpl, the implementation the app binds for it.
 */
interface ShopRemoteDataSource {
    suspend fun find(id: Long, point: Point?, payments: String?): Response<Shop>
    suspend fun find(link: String, point: Point?, payments: String?): Response<Shop>
}
