/*
 * Holds the shop a product search runs in, built from a Shop by asSearchData.
 */
package com.renretix.shopdetail.viewmodel

import com.renretix.models.models.shopping.Shop

/**
 * The shop a product search runs in.
 */
data class SearchData(
    val shopId: Long,
    val shopName: String?,
    val menuId: Long,
    val businessType: String?,
    val isDarkStore: Boolean
)

/**
 * A null id, menu type or menu id becomes 0L, and a null dark-store flag becomes false.
 */
fun Shop.asSearchData(): SearchData = SearchData(
    shopId = id ?: 0L,
    shopName = name,
    menuId = menuType?.id ?: 0L,
    businessType = businessTypeId,
    isDarkStore = isDarkstore == true
)
