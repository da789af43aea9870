/*
 * Holds the list of branded banners that one carousel shows together.
 */
package com.renretix.ncr_banners.view.uimodels

import com.renretix.ncr_banners.businesslogic.entities.BrandedBanner

data class BrandedBannerCarruselUIModel(
    val banners: List<BrandedBanner>,
)
