package com.renretix.detail.entities.network.request

/**
 * Asks for one page of a section's products that match the query.
 */
data class GetProductsFromSectionBySearchRequest(
    val sectionId: Long,
    val menuId: Long,
    val shopId: Long,
    val query: String,
    val offset: Int,
    val max: Int,
    val tolerant: Boolean,
    val sortingData: String
)
