package com.renretix.detail.entities.ui

/**
 * The shop a shop-detail screen shows, as its view models need it.
 */
data class ShopUiModel(
    val id: Long,
    val businessTypeId: String?
)
