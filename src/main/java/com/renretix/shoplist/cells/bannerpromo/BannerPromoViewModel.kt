package com.renretix.shoplist.cells.bannerpromo

import com.renretix.models.models.banner.BannerPromo

/**
 * The promo banner cell of the shop list: the banner the presenter got loaded.
 */
data class BannerPromoViewModel(val bannerPromo: BannerPromo)
