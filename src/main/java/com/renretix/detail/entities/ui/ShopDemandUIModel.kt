package com.renretix.detail.entities.ui

import com.renretix.detail.entities.network.response.ShopDemandMessage

/**
 * What the shop demand cell shows: the shop's delivery capacity and its message.
 */
data class ShopDemandUIModel(
    val capacity: DemandCapacity,
    val message: ShopDemandMessage?
)
