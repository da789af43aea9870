/*
 * Sixteen click sources, from the menu, search, banners, shelves and widgets, each paired with a
 * lowercase snake-case string.
 */
package com.renretix.models.enums

/**
 * Where a product was clicked; value is what tracking reports.
 */
enum class ProductClickedSection(val value: String) {
    /**
     * As in the other tracking enums, value mirrors the name in lower case, so MENU reports
     * "menu".
     */
    MENU("menu"),
    SECTION_DETAILS("section_details"),
    SEARCH("search"),
    SEARCH_FAILED_MENU("search_failed_menu"),
    SEARCH_FAILED_SECTION_DETAIL("search_failed_section_detail"),
    VIEW_ALL("view_all"),
    CUSTOM_SECTION("custom_section"),
    REPEAT_PRODUCT("repeat_product"),
    BRANDED_BANNER("branded_banner"),
    BRANDED_SHELVE("branded_shelve"),
    PRODUCT_LIST_BANNER("product_list_banner"),
    PRODUCT_LIST_BANNER_SHOP_LIST("product_list_banner_shop_list"),
    PRODUCT_LIST_BANNER_DEEPLINK("product_list_banner_deeplink"),
    WIDGET("widget"),
    WIDGET_RECOMMENDED_PRODUCT_SWIMLANE("widget_recommended_product_swimlane"),
    WIDGET_DISCOUNT_PRODUCT_SWIMLANE("widget_discount_product_swimlane")
}
