/*
 * Gives each feature flag a Kotlin constant paired with its string key, so code can pass an enum
 * entry instead of a raw string. The constant name and the key are independent: renaming an entry
 * leaves its key unchanged, while editing a string makes the entry name a different flag. Keys
 * follow no single naming scheme. They mix hyphens and underscores and use prefixes such as and-,
 * android-, ab- and ab_, so each key must be copied exactly rather than derived from the constant
 * name.
 */
package com.renretix.funwithflags

/**
 * Entries get ordinals in declaration order, so inserting one mid-list shifts the ordinal of every
 * later entry and the order returned by values(); adding at the end keeps the existing ones
 * stable.
 */
public enum class Features(public val value: String) {
    /**
     * A constant name need not mirror its key: this one differs from its string in both wording
     * and casing.
     */
    SEE_HIDDEN_PASSWORD("AND_Profile_ShowPassword"),
    WEBPAY("android-webpay"),
    ORDER_STATUS_ANDROID("orderstatus_android"),
    SHOP_DETAILS_LIMIT_PRODUCT("and-shopdetails-limite-por-sku"),
    SHOP_DETAILS_LIMIT_ORDER("and-shopdetails-limite-por-pedido"),
    SHOP_ZERO_SHIPPING_COST_HEADER("and-shopdetails-dffree-msg"),
    SHOP_DETAILS_DISABLEPRICE_PHARMA("and-shopdetailspharma-disableprice"),
    SHOP_MENU_EXTENDED_SORTING("and-menuextended-sorting"),
    PHARMA_PRESCRIPTION_AB("and-pharmacy-prescription"),
    NEWSFEED_ANDROID("newsfeed_android"),
    DELIVERY_COST_FILTER("and-sorting-fee-ch-pa"),
    TERMS_AND_CODITIONS_FLAG("and-checkout-termsandconditions"),
    SHOPDETAIL_PROMO_BRAZE("and-shopdetails-promosbraze"),
    SECOND_LAYER("and-shopdetails-secondlayer"),
    CONFIRMATION_PROMO("confirmation_promo"),
    LAUNCHER_TOOLTIP("android_launcher_tooltip"),
    BANNER_SHOPLIST("ab_bannershoplist_and"),
    FEATURE_PRODUCT_NEW_LAYOUT("and_fp_abnewlayout"),
    LAUNCHER_GOTO_RESTAURANT_BUTTON("and-launcher-gotorestaurantbutton"),
    SHOPLIST_PROMO("shoplist_promo"),
    SHOPLIST_SHOW_FILTERS_BELOW_SEARCH_VIEW("and-shopList-showPreviewFilters"),
    CARD_SCAN("android-card-scan"),
    MIGRATION_HIDE_PASS("and-hide-password-options"),
    PICKUP_POINT("pickup-point"),
    /**
     * These two entries share a stem and differ in one segment of their keys, so each names its
     * own flag.
     */
    PLUS_ONBOARDING_CHECKOUT_LINK("and-subscription-checkout-link-plus"),
    PLUS_ONBOARDING_CHECKOUT_BANNER("and-subscription-checkout-banner-plus"),
    ON_TIME_OR_FREE("ab-on-time-or-free-android"),
    CART_UPSELLING("and_cart_upselling"),
    ORDER_STATUS_USER_ORDERS("ab_mispedidos_android"),
    DEBIT_CREDIT_FILTER("android-identify-debit-credit-card"),
    ORDER_STATUS_RIDER_RIVIEW("riderfeedback-and"),
    ORDER_STATUS_DELAY_MESSAGE("delayedmessage_and"),
    LAUNCHER_SEARCH_BAR("and-launcher-searchbar"),
    PRODCONF_SUBSTITUTION("and-prodconf-sustitution"),
    SUBSCRIPTION_MODULE("and-myaccount-subscriptionmodule"),
    APP_RATING_PROMPT("ab-and-app-rating-prompt"),
    AND_AB_LAUNCHER_SWIMLANE_FAV("and-launcher-swimlanefav"),
    AB_BANNER_LAUNCHER_AND("ab_bannerlauncher_and"),
    SUBSCRIPTION_SUCCESS("android-myaccount-subscriptionsuccess"),
    SHOPDETAIL_LASTORDERS("and-rest-shopdetails-lastorders"),
    SHOP_LIST_LAST_PARTNERS("and-rest-shoplist-lastpartners"),
    SPREEDLY("spreedly-android"),
    CARD_LUHN_VALIDATOR("and-new-online-payments-validator"),
    PHONE_VALIDATION_MY_ACCOUNT("ab-and-phone-validation-my-account"),
    PHONE_VALIDATION_CART("ab-and-phone-validation-cart"),
    AB_REST_CUISINE_COMPONENT("ab-and-rest-cuisine-component"),
    ERROR_MANNERS("android-error-manners"),
    CART_UPSELLING_SWIMLANE("and_cart_abupsellingswimlane"),
    AND_SHOW_LABEL_VARIABLE_SHIPPING_FEE("and-showlabelvariableshippingfee"),
    AB_ONBOARDING_AND("ab-onboarding-and"),
    AB_AND_ONLINE_PAYMENT_TOOLTIP("ab-and-rest-online-payment-tooltip"),
    AB_AND_NEW_NEWS_FEED_ICON("and-shoplist-newsfeedicon"),
    PLUS_SUBSCRIPTION_SIDE_MENU("and-subscription-side-menu-plus"),
    SIDE_MENU_PLUS("and-unsubscribe-side-menu-plus"),
    SUBSCRIPTION_FORM_PLUS("and-subscription-form-plus"),
    ONBOARDING_IMPROVEMENTS_PLUS("and-onboarding-improvements-plus"),
    RE_BRAND_PLUS("and-rebranding-plus"),
    FILTER_BEST_RATINGS("and-filters-bestratings"),
    AB_AND_SHOPLIST_SEARCHBAR("and-shoplist-searchbar"),
    ORDER_STATUS_DELIVERY_BY_LABEL("and_orderinfopartnerprofile"),
    SHOPLIST_BOTTOMSHET("and-shoplist-bottomsheet"),
    NEW_VERTICALS_REVIEW("newverticalsreview_and"),
    AB_AND_SHOPLIST_FILTER("and-shoplist-filters"),
    /**
     * A constant's prefix does not predict its key's prefix: this AND_ entry's key begins with
     * all-.
     */
    AND_SUGGESTIONS_SEARCH_EXCLUDED("all-suggested-search-excluded"),
    AND_SHOPDETAILS_PRICEPS("and-shopdetails-priceps"),
    AND_REST_SHOPLIST_FILTER_HELP("and-rest-shoplist-filterhelp"),
    AB_AND_OTHERS_NEWSFEED_BANNER_SERVICE("and-others-newsfeedbannerservice"),
    WALLET_MVP("android-wallet-v0"),
    /**
     * These keys are distinct despite the shared stem, so each entry names a separate flag.
     */
    AND_PM_QR_EXPERIMENT("android-pm-qr-experiment"),
    AND_PM_QR_CODE("android-pm-qr-code"),
    AB_AND_CHECKOUT_WALLET_MESSAGE("ab-checkout-walletmessage-and"),
    AND_BIN_DEBIT_VALIDATION("and-bin-debit-validation"),
    AB_AND_CHECKOUT_DEFAULT_CARD("and-checkout-defaultcard"),
    AB_AND_GREEN_CONFIG("and-cart-greenconfig"),
    AB_AND_CART_VOUCHER("and-cart-redeemvouchers"),
    /**
     * The next key is this one plus an -abtest suffix, and the two constants differ only by their
     * AND_REST versus AB_AND prefix, so picking the wrong one names the other flag.
     */
    AND_REST_SHOPDETAILS_PERSUASIONMESSAGE("and-rest-shopdetails-persuasionmessage"),
    AB_AND_SHOPDETAILS_PERSUASIONMESSAGE("and-rest-shopdetails-persuasionmessage-abtest"),
    /**
     * These three courier entries have separate keys, so a caller needing all of them must
     * reference each one.
     */
    AND_COURIER_ROLLOUT("and-courier-rollout"),
    AND_COURIER_ORDER_STATUS("and-courier-order-status"),
    AND_COURIER_REPEAT_ORDER("and-courier-repeat-order"),
    AB_AND_SEARCH_ADDRESS_REDESIGN("and-search-view-ab"),
    AB_AND_LOC_REVERSE_GEOCODING("and-loc-reverse-geocoding"),
    AND_CHECKOUT_CORONAEMERGENCY("and-checkout-coronaemergency"),
    AND_SHOP_DETAIL_FEEDBACK_BUTTON("and_shop_detail_feedback_button"),
    AND_SHOP_DETAIL_SORTING_MENU("and_shop_detail_sorting_menu"),
    AND_PLUS_UNSUBSCRIBE_SURVEY("and-plus-unsubscribe-survey"),
    AND_PLUS_SUBSCRIPTION_DISABLED("and-plus-subscription-disabled"),
    PM_DISCOUNTS("and-pm-discounts"),
    ANDROID_ORDER_DETAIL_PAYMENT_BREAKDOWN("android_order_detail_payment_breakdown"),
    ANDROID_CAMPAIGN_DETAILS_CHANNEL("android-campaign-details-channel"),
    ANDROID_ORDER_DETAIL_CASHBACK("android-order-detail-cashback"),
    AND_ORDER_STATUS_MODULE_CARDS("and_orderstatus_module_cards"),
    AND_LAUNCHER_COURIER_TOOLTIP("and-launcher-courier-tooltip"),
    CSAT_SSF("csat-ssf"),
    AND_NEW_HOME("and-newhome-experiment"),
    AND_INITIAL_DATA_V4("and-initialdata-v4"),
    CHAT_NOTIFICATIONS_INTEACTIONS_ENABLED("rider-user-chat-notification-interactions-and"),
    AND_MYSTAMPS_REFACTOR("and_mystamps_refactor"),
    SHOPDETAIL_PARTNER_RATING("and-food-shopdetail-partner-raiting"),
    PROD_CONFIG_BOTTOM_SHEET("and-food-ox-prodconfig-bottomsheet"),
    ANDROID_HELPCENTER_REFACTOR("android-helpcenter-refactor"),
    P2P_CHAT_ANDROID("p2pchat-android"),
    AND_FOOD_OX_SHOPDETAIL_HEADER("and-food-ox-shopdetail-header"),
    AND_FOOD_OX_SHOPDETAIL_SWIMLANE_DISCOUNT("and-food-ox-shopdetail-discount_swimlane"),
    /**
     * The trailing comma after the last entry is legal Kotlin and lets a new entry be added
     * without editing this line. Since the enum has no body, no semicolon is needed.
     */
    AND_FOOD_OX_PRODCONFIG_MANDATORY_OPTIONS("and-food-ox-prodconfig-obligatoryoptions"),
}
