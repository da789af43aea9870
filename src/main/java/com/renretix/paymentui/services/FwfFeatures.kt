package com.renretix.paymentui.services

/**
 * The payment UI's feature flags: the card form of the payment module in place of the app's own.
 */
enum class FwfFeatures(val value: String) {
    AND_CARD_FORM_MODULE("android-card-form-module")
}
