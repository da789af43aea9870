package com.renretix.detail.entities.network.request

/**
 * Asks for the sections of one category of a menu.
 */
data class GetSecondLayerSectionsRequest(
    val menuId: Long,
    val categoryId: Long,
    val shopId: Long
)
