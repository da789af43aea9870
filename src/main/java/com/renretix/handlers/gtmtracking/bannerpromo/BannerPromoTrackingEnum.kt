package com.renretix.handlers.gtmtracking.bannerpromo

/**
 * Where a promotion banner was shown.
 */
enum class BannerPromoTrackingEnum(val value: String) {
    VAR_BRANDED_SHELVES("branded_shelves"),
    VAR_RESTAURANT("restaurant"),
    VAR_SHOPLIST("shop_list")
}
