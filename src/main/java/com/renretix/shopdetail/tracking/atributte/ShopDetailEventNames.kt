package com.renretix.shopdetail.tracking.atributte

/**
 * Tracking events of the shop detail; eventName is the name the event is sent under.
 */
enum class ShopDetailEventNames(val eventName: String) {
    BACK_BUTTON_CLICKED("back_button.clicked"),
    BRANDED_BANNER_LOADED("branded_banner.loaded"),
    MENU_SECTION_CLICKED("menu_section.clicked"),
    MENU_SECTION_CLOSED("menu_section.closed"),
    PRODUCT_CATEGORY_CLICKED("product_category.clicked"),
    PRODUCT_SEARCH_FAILED("product_search.failed"),
    PRODUCT_SEARCH_SUCCESS("product_search.success"),
    SHARE_BUTTON_CLICKED("share_button.clicked"),
    SHOP_DETAILS_LOADED("shop_details.loaded"),
    SHOP_INFORMATION_CLICKED("shop_information.clicked"),
    SWIMLANE_SHOWN("swimlane.shown"),
    SWIMLANE_SWIPED("swimlane.swiped");
}
