package com.renretix.detail.entities.ui

import com.renretix.models.cart.data.BrandedCampaignState
import com.renretix.models.extensions.empty

/**
 * The "see order" bar of a shop: its text, whether it shows, the cart's total and product count,
 * and the branded campaign change the last cart update brought.
 */
data class OrderInformationUiModel(
    val text: String?,
    val show: Boolean,
    val totalAmount: Double,
    val quantityProduct: Int?
) {
    var brandedCampaignState = BrandedCampaignState.NO_CHANGE
    var brandedCampaignMessage = String.empty()
}
