package com.renretix.detail.entities.vo

/**
 * The menu and shop whose second-layer categories are fetched.
 */
data class SecondLayerVo(
    val menuId: Long,
    val shopId: Long
)
