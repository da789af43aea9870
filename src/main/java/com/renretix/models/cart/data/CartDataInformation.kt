/*
 * Carries cart summary figures, with a nullable quantity that defaults to 0.
 */
package com.renretix.models.cart.data

data class CartDataInformation(
    val currencySymbol: String,
    val totalAmount: Double,
    val quantityProduct: Int? = 0
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it; it
     * starts as NO_CHANGE.
     */
    var brandedCampaign: BrandedCampaign = BrandedCampaign(BrandedCampaignState.NO_CHANGE)
}
