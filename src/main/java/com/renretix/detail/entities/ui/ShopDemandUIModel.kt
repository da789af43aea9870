package com.renretix.detail.entities.ui

/**
 * What the shop demand cell shows: the shop's delivery capacity and its message.
 */
data class ShopDemandUIModel(
    val capacity: DemandCapacity,
    val message: String?
)
