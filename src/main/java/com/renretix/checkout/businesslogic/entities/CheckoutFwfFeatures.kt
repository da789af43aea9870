/*
 * Lists the feature flags the checkout reads. Each entry pairs a string key with a default, and no
 * entry here overrides the false default.
 */
package com.renretix.checkout.businesslogic.entities

/**
 * The feature flags the checkout asks for, by their keys.
 */
enum class CheckoutFwfFeatures(val feature: String, val default: Boolean = false) {
    /**
     * The key string, not the entry name, is what identifies the flag.
     */
    AB_CHECKOUT_MODULE("ab-checkout-module"),
    AB_AND_CHECKOUT_PICKUP_ADDRESS("ab-and-checkout-pickup-address"),
    AND_REST_HIDE_CUSTOMERS_NOTES("and-rest-hide-customers-notes"),
    AND_CHECKOUT_CORONAEMERGENCY("and-checkout-coronaemergency"),
    AND_CHECKOUT_DISABLE_ADD_VOUCHER_BUTTON_IF_PARTNER_DOES_NOT_ACCEPT_VOUCHERS("and-checkout-disable-add-voucher-button-if-partner-does-not-accept-vouchers"),
    AND_CHECKOUT_DYNAMIC_BILLING("and-checkout-dynamic-billing"),
    AND_CHECKOUT_VOUCHER_COLOR_AB("and-checkout-voucher-color-ab"),
    AND_CHECKOUT_WEBVIEW("and-checkout-webview"),
    AND_WALLET_CASHBACK_CHECKOUT("and-wallet-cashback-checkout"),
    PHONE_VALIDATION_CHECKOUT("phone-validation-checkout")
}
