package com.renretix.models.cart.data

/**
 * What the last cart change did to a branded campaign's discount: applied it, removed it, or left
 * it as it was.
 */
enum class BrandedCampaignState {
    APPLY,
    REMOVE,
    NO_CHANGE
}
