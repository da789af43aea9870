/*
 * Carries the grid's products, an update flag that defaults to false and a currency symbol that
 * defaults to empty.
 */
package com.renretix.ncr_banners.view.uimodels

import com.renretix.models.extensions.empty
import com.renretix.ncr_banners.businesslogic.entities.BrandedBannerProduct

data class BrandedBannerGridUIModel(
    val products: List<BrandedBannerProduct>,
    val update: Boolean = false,
    val currencySymbol: String = String.empty(),
)
