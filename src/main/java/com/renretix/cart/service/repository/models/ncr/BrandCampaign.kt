package com.renretix.cart.service.repository.models.ncr

/**
 * What the last cart answer did to the brand campaign: applied it, removed it (each with the
 * message shown) or left it as it was.
 */
sealed class BrandCampaign {
    data class Apply(val message: String) : BrandCampaign()

    data class Removed(val message: String) : BrandCampaign()

    object NotChange : BrandCampaign()
}
