package com.renretix.detail.entities.network.request

/**
 * Asks for one page of a menu's top categories.
 */
data class GetSecondLayerCategoriesRequest(
    val menuId: Long,
    val shopId: Long,
    val offset: Int,
    val max: Int
)
