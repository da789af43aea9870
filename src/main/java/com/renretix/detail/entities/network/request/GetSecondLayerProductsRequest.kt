package com.renretix.detail.entities.network.request

/**
 * Asks for one page of the products of a category.
 */
data class GetSecondLayerProductsRequest(
    val menuId: Long,
    val categoryId: Int,
    val shopId: Long,
    val offset: Int,
    val max: Int
)
