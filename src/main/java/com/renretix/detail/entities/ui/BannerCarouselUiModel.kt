package com.renretix.detail.entities.ui

/** The banner carousel of a shop's menu: its banners and how they are sized. */
data class BannerCarouselUiModel @JvmOverloads constructor(
    val banners: List<BannerUiModel>,
    val bannerConfiguration: BannerConfiguration = BannerConfiguration()
)
