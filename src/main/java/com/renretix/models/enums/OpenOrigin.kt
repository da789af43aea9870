/*
 * Fixed entry points for a shop list or vertical: launcher variants, onboarding, deeplink,
 * channel, shop list, vertical and category screens, voucher detail and bottom sheet.
 */
package com.renretix.models.enums

/**
 * Where a shop list or vertical was opened from; origin is what tracking reports.
 */
enum class OpenOrigin(val origin: String) {
    /**
     * Each origin string is the constant's name in lower case, so LAUNCHER gives "launcher";
     * tracking reads origin, not the name, so renaming a constant alone changes nothing reported.
     */
    LAUNCHER("launcher"),
    LAUNCHER_SEARCH("launcher_search"),
    LAUNCHER_VERTICAL_LOGO("launcher_vertical_logo"),
    LAUNCHER_SWIMLANE_ALL_TEXT("launcher_swimlane_all_text"),
    ONBOARDING_LAUNCHER("onboarding_launcher"),
    DEEPLINK("deeplink"),
    CHANNEL("channel"),
    SHOPLIST("shoplist"),
    VERTICAL("vertical"),
    VERTICAL_SHOP_LIST_FILTERS("vertical_shop_list_filters"),
    VERTICAL_CATEGORY_CHANGE_BUTTON("vertical_category_change_button"),
    VERTICAL_CATEGORY_VIEW_ALL_LINK("vertical_category_view_all_link"),
    VERTICAL_CATEGORY_VIEW_ALL_CELL("vertical_category_view_all_cell"),
    VERTICAL_CATEGORY_SHOPLIST("vertical_category_shoplist"),
    CATEGORY_VIEW_ALL_LINK("category_view_all_link"),
    CATEGORY_VIEW_ALL_CARD("category_view_all_card"),
    CATEGORY_CHANGE_LINK("category_change_link"),
    VOUCHER_DETAIL("voucher_detail"),
    BOTTOM_SHEET("bottom_sheet")
}
