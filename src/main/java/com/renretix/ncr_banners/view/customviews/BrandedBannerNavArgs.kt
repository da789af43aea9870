/*
 * Holds the shop, banner, origin and reorder values for opening one branded banner.
 */
package com.renretix.ncr_banners.view.customviews

internal data class BrandedBannerNavArgs(
    val shopId: Long,
    val bannerId: String,
    val origin: String,
    val isReOrder: Boolean,
)
