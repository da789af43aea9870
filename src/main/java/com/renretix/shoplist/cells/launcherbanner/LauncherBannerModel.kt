package com.renretix.shoplist.cells.launcherbanner

import com.renretix.models.models.banner.BannerPromo

/**
 * The launcher's banners: the promos that the banner bottom sheet lists and that tracking reports.
 */
data class LauncherBannerModel(val promos: List<BannerPromo>)
