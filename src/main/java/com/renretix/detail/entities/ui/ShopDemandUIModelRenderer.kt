package com.renretix.detail.entities.ui

/**
 * The shop demand cell of a shop's detail list: the shop whose delivery capacity it shows.
 */
data class ShopDemandUIModelRenderer(val shopId: Long)
