/*
 * Each constant's flagName is its own name in lower case with underscores turned into hyphens, so
 * the constant and its key read alike. Renaming a constant leaves the key unchanged, while editing
 * a string changes the key.
 */
package com.renretix.detail.entities.flags

/**
 * Feature flags of the shop detail; flagName is the key the flag service knows it by.
 */
enum class ShopDetailFlags(val flagName: String) {
    /**
     * Constants are kept in alphabetical order of name.
     */
    AND_FOOD_OX_NILES_MENU_INTEGRATION("and-food-ox-niles-menu-integration"),
    AND_FOOD_OX_SHOPDETAIL_MENU_SECTION_NAVIGATION("and-food-ox-shopdetail-menu-section-navigation"),
    AND_GROCERIES_PX_SHOPDETAILS_DEFAULTSECTION("and-groceries-px-shopdetails-defaultsection"),
    AND_GROCERIES_PX_SHOPDETAILS_HEADER("and-groceries-px-shopdetails-header"),
    AND_SHOPDETAILS_SAVE_CART("and-shopdetails-save-cart"),
    AND_SHOPDETAIL_FREE_DELIVERY_COUNTDOWN("and-shopdetail-free-delivery-countdown"),
    AND_SHOPDETAIL_TAG_BEFORE_PRICE("and-shopdetail-tag-before-price"),
    AND_SHOP_DETAILS_BIG_BRANDED_BANNER("and-shop-details-big-branded-banner"),
    AND_SHOP_DETAILS_BRANDED_SHELVE("and-shop-details-branded-shelve"),
    AND_SHOP_DETAILS_SECTION_TAB_IMAGE("and-shop-details-section-tab-image"),
    BEST_SELLER_CAROUSEL_AB("best-seller-carousel-ab"),
    BEST_SELLER_CAROUSEL_FIREWALL("best-seller-carousel-firewall"),
    BRANDED_BANNERS_PCM("branded-banners-pcm"),
    GROCERIES_ONE_CLICK_TO_ADD("groceries-one-click-to-add"),
    SHOP_DETAILS_CONTROL_CAPACITY("shop-details-control-capacity"),
    SHOP_DETAILS_GRID_VIEW("shop-details-grid-view");
}
