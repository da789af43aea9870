/*
 * Names the analytics events this screen can send. Each constant's value is the exact event name
 * passed to the tracking library, so only value reaches the sent event.
 */
package com.renretix.detail.businesslogic.tracking

internal enum class TrackingEventNames(val value: String) {
    PRODUCT_SEARCH_FAILED("product_search_failed"),
    PRODUCT_SEARCH_SUCCESS("product_search_succeeded"),
    PRODUCT_CLICKED("product_clicked"),
    CART_CLICKED("cart_clicked"),
    SECTIONDETAIL_LOADED("section_details_loaded"),
    PRODUCT_SEARCH_CLICKED("product_search_clicked"),
    PRODUCT_CATEGORY_CLICKED("product_category_clicked"),
    VIEW_ALL_CLICKED("view_all_clicked"),
    TAGGED_PRODUCTS_LOADED("tagged_products_loaded"),
    BEFORE_PRICE_PRODUCTS_LOADED("before_price_products_loaded"),
    PRODUCT_SORTED("product_sorted"),
    SHOP_DETAILS_EXPANDED("shop_details_expanded"),
    SHOP_DETAILS_LOADED("shop_details_loaded"),
    TOAST_SHOWN("toast_shown"),
    /**
     * Some values join words with dots and others with underscores, and a constant's name need not
     * match its value, so renaming a constant changes nothing that is sent.
     */
    SECTION_DETAILS_CLICKED("section_details.clicked"),
    PRODUCT_SEARCH_LOADED("product_search_loaded"),
    CUSTOM_SECTION_SHOWN("custom_section.shown"),
    SHOP_DETAILS_TAB_CLICKED("shop_details_tab_clicked"),
    SECTIONS_LIST_SHOWN("section_list_shown"),
    SECTIONS_LIST_EXPANDED("section_list_expanded"),
    MODAL_LOADED("modal.loaded"),
    MODAL_CLOSED("modal.closed"),

    AGE_VALIDATION_FAILED("age_validation.failed"),
}
