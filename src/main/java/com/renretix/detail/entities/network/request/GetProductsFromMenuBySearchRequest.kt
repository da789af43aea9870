package com.renretix.detail.entities.network.request

/**
 * Asks for one page of the menu's products that match the query.
 */
data class GetProductsFromMenuBySearchRequest(
    val menuId: Long,
    val shopId: Long,
    val query: String,
    val offset: Int,
    val max: Int,
    val tolerant: Boolean,
    val sortingData: String
)
