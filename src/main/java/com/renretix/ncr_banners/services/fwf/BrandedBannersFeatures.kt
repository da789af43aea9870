/*
 * Pairs each branded-banner feature with the flag string used to look it up.
 */
package com.renretix.ncr_banners.services.fwf

enum class BrandedBannersFeatures(val flag: String) {
    BRANDED_BANNERS_PCM("and-shopdetails-brandedbanners-pcm"),
}
