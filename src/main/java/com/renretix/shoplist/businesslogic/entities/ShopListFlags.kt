/*
 * Lists the shop list's feature flags, each with the key the flag service looks it up by.
 * ShopListSupportFlagManager takes these entries to store, track and answer flag results.
 */
package com.renretix.shoplist.businesslogic.entities

/** The shop list's feature flags; flagName is the key the flag service knows it by. */
enum class ShopListFlags(val flagName: String) {
    AND_GROCERIES_DISCO_INFOCARD("and-groceries-disco-infocard"),
    AND_SHOPLIST_CATEGORYPILLS("and-shoplist-categorypills"),
    AND_SHOPLIST_INFOCARD_PAYMENTMETHOD("and-shoplist-infocard-paymentmethod"),
    AND_SHOPLIST_SHOWCASHPAYMENT("and-shoplist-showcashpayment"),
    AND_SHOPLIST_SHOWFOODPICTURE("and-shoplist-showfoodpicture"),
    HIGHLIGHT_FREE_SHIPPING("and-shoplist-highlight-free-shipping"),
    /**
     * Lookups go by flagName, not by the constant's name, so renaming a constant changes nothing,
     * but editing a key string points the flag at another entry in the service.
     */
    OX_SHOP_LIST_DELIVERY_BY_PEYA("and-ox-shoplist-delivery-by-us"),
    OX_SHOP_LIST_TAG_DELIVERY("and-ox-shoplist-tag-delivery"),
    PICKUP("and-shoplist-pickup"),
    SHOPLIST_ABC_VIEW_MORE_CUISINES("and-shoplist-abc-view-more-cuisines"),
    SHOPLIST_FP_NEW_VERTICAL("and-shoplist-fp-new-vertical"),
    SHOPLIST_GROCERIES_LAYOUT("and-shoplist-groceries-layout"),
    SHOPLIST_REFACTOR("and-shoplist-refactor"),
    SHOPLIST_SHOW_LAST_ORDERED_PARTNERS("and-shoplist-show-last-ordered-partners"),
    SHOPLIST_SHOW_LOCAL_HERO_PARTNERS("and-shoplist-show-local-hero-partners"),
}
