package com.renretix.detail.entities.flags

/**
 * Feature flags of the shelve (section) detail; flagName is the key the flag service knows it by.
 */
enum class ShelveDetailFlags(val flagName: String) {
    AND_SECTIONDETAILS_EXTENDSEARCH("and-sectiondetails-extendsearch"),
    SEARCH_AGE_VALIDATION("search-age-validation"),
    SECTION_DETAILS_MORE_PRODUCTS("section-details-more-products"),
    SECTION_DETAIL_HIDESEARCHBAR("section-detail-hidesearchbar"),
    SHOP_DETAILS_NO_RESULTS_SUGGESTION("shop-details-no-results-suggestion"),
    SHOP_DETAIL_DISABLEPRICE("shop-detail-disableprice"),
    SHOP_MENU_EXTENDED_SORTING("shop-menu-extended-sorting");
}
