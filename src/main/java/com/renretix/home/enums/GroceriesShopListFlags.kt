package com.renretix.home.enums

/** Feature flags of the groceries shop list; flagName is the key the flag service knows it by. */
enum class GroceriesShopListFlags(val flagName: String) {
    AND_SHOPLIST_INFOCARD_PAYMENTMETHOD("and-shoplist-infocard-paymentmethod"),
    SHOPLIST_FP_NEW_VERTICAL("and-shoplist-fp-new-vertical"),
    SHOPLIST_GROCERIES_LAYOUT("and-shoplist-groceries-layout"),
}
