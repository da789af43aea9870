/*
 * Names the tracking events used across screens. Each constant carries the dotted string that is
 * sent, usually an area followed by an action, as in shop_list.clicked, and the constants are kept
 * in alphabetical order.
 */
package com.renretix.tracking.core

/**
 * Event names shared by several screens; [value] is the name sent.
 */
enum class Events(val value: String) {
    /**
     * Renaming a constant does not change what is sent, as long as its string stays the same.
     */
    CARD_FORM_PROCEED("card_form.proceed"),
    CARD_SCAN_CLOSED("card_scan.closed"),
    CARD_SCAN_LAUNCHED("card_scan.launched"),
    CART_CLICKED("cart.clicked"),
    /**
     * The one value with no dotted action part, unlike FAVORITES_LOADED below.
     */
    FAVORITES("favorites"),
    FAVORITES_LOADED("favorites.loaded"),
    FWF_AB_TESTING("fwf.ab_testing"),
    MY_ACCOUNT_LOADED("my_account.loaded"),
    ORDER_PAYMENT_METHOD_CHOSEN("order_payment_method.chosen"),
    PAGING_INVOKED("paging.invoked"),
    PAYMENT_METHOD_LOAD("payment_method.load"),
    PAYMENT_METHOD_OMITTED("payment_method.omitted"),
    PRODUCT_CLICKED("product.clicked"),
    SEARCH_RECENTLY_DELETED("search.recently_deleted"),
    SEARCH_VIEW_LOADED("search_view.loaded"),
    SHOP_LIST_CATEGORY_CLICKED("shop_list.category_clicked"),
    SHOP_LIST_CLICKED("shop_list.clicked"),
    SHOP_LIST_FP_CLICKED("shop_list.fp_clicked"),
    SHOP_LIST_HEADER_LOCATION_CLOSED("shop_list.header_location_closed"),
    SHOP_LIST_HEADER_LOCATION_OPEN("shop_list.header_location_open"),
    SHOP_LIST_LOAD("shop_list.load"),
    SHOP_LIST_SIDE_MENU_CLICKED("shop_list.side_menu_clicked"),
    SHOP_LIST_UPDATE("shop_list.update"),
    SUBSCRIPTION_PENDING_BENEFITS_CLICKED("subscription.pending_benefits_clicked"),
    SUBSCRIPTION_PROGRAM_LOADED("subscription_program.loaded")
}
