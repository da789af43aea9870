package com.renretix.ncr_banners.services.fwf

/**
 * Whether a branded-banners feature is on for this user.
 */
interface BrandedBannersFwfManager {
    suspend fun getFeature(feature: BrandedBannersFeatures, force: Boolean = false, trackResponse: Boolean = true): Boolean
}
