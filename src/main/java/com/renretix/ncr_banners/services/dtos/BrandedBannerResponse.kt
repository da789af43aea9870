package com.renretix.ncr_banners.services.dtos

import com.google.gson.annotations.SerializedName
import com.renretix.ncr_banners.businesslogic.entities.BrandedBanner

/**
 * The branded banners of a shop or of a place.
 */
data class BrandedBannerResponse(
    @SerializedName("brandedBanners") val brandedBanners: List<BrandedBanner>? = null
)
