/*
 * Order summary text, visibility, total and product count, with mutable branded campaign state.
 */
package com.renretix.detail.entities.domain

import com.renretix.models.cart.data.BrandedCampaignState
import com.renretix.models.extensions.empty

data class SeeOrderInformation(
    val text: String?,
    val show: Boolean,
    val totalAmount: Double,
    val quantityProduct: Int? = 0
) {
    /**
     * Body properties, so equals, hashCode and copy ignore them.
     */
    var brandedCampaignState = BrandedCampaignState.NO_CHANGE
    var brandedCampaignMessage = String.empty()

    companion object {
        internal val mock = SeeOrderInformation("$200.0", true, 200.0, 1)
    }
}
