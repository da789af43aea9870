package com.renretix.gtmtracking.shoplist.datamodels

/**
 * Where a shop click came from, as the shop click event reports it.
 */
enum class ShopClickOrigin(val value: String) {
    SHOP_LIST("shop_list"),
    SHOP_LIST_FALLBACK("shop_list_fallback"),
    MY_FAVORITES("my_favorites")
}
