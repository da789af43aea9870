/*
 * Pairs a branded campaign state with a message that defaults to an empty string.
 */
package com.renretix.models.cart.data

import com.renretix.models.extensions.empty

data class BrandedCampaign(
    val state: BrandedCampaignState,
    val message: String = String.empty()
)
