/*
 * Names feature flags, each entry carrying a fixed string key in its value field; entry names need
 * not match their keys, as IRL shows.
 */
package com.renretix.useraccount.v2.delivery.utils

enum class FeatureFlags(val value: String) {
    EMAIL_VALIDATION("ab-and-email-validation-register"),
    REMOVE_REGISTER("and-remove-email-register"),
    WHATSAPP_PHONE_VALIDATION("ab-and-phone-validation-whatsapp"),
    IRL("ab-and-integrated-register-login-side-menu"),
    AUTH_WITH_DEVICE("ab-and-my-account-auth-with-device")
}
