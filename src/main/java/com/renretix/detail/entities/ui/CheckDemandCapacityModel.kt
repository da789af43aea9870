package com.renretix.detail.entities.ui

import com.renretix.detail.entities.network.response.ShopDemandMessage

/**
 * The answer of a shop's delivery capacity check: whether to show the demand view, for which shop
 * and business type, and its message.
 */
data class CheckDemandCapacityModel(
    val showDemandView: Boolean,
    val shopId: Long,
    val businessTypeId: String,
    val message: ShopDemandMessage?
) {
    /** Whether the section list adds the demand view (its name for showDemandView). */
    val showModal: Boolean get() = showDemandView
}
