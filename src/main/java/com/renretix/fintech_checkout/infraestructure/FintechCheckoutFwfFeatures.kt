/*
 * Keeps the checkout module's experiment keys in their own enum, separate from the shared Features
 * list.
 */
package com.renretix.fintech_checkout.infraestructure

enum class FintechCheckoutFwfFeatures(val value: String) {

    CHECKOUT_DEFAULT_PM_AB("and-checkout-default-pm"),
    CHECKOUT_REVAMP_DETAIL_AB("and-checkout-revamp-detail")
}
