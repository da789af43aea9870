package com.renretix.detail.entities.network.request

/**
 * Asks for the sections of a shop's menu.
 */
data class GetShelveSectionsRequest(
    val menuId: Long,
    val shopId: Long
)
