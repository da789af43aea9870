package com.renretix.detail.entities.domain

import com.renretix.detail.entities.network.response.ShopDemandMessage
import com.renretix.detail.entities.ui.DemandCapacity
import com.renretix.detail.entities.ui.ShopDemandUIModel

/**
 * A shop's delivery capacity as the demand check found it, with the message to show.
 */
data class DemandDomain(
    val capacity: DemandCapacity,
    val message: ShopDemandMessage?
)

fun DemandDomain.asUiModel() = ShopDemandUIModel(capacity, message)
