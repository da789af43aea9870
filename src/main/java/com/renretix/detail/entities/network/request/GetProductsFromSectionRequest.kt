package com.renretix.detail.entities.network.request

/**
 * Asks for one page of a section's products, sorted as chosen.
 */
data class GetProductsFromSectionRequest(
    val sectionId: Long,
    val shopId: Long,
    val sortingData: String,
    val offset: Int,
    val max: Int
)
