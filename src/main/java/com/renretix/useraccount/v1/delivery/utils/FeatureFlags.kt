/*
 * Pairs each feature flag constant with its string key in value, so callers refer to a flag by
 * constant instead of repeating the key.
 */
package com.renretix.useraccount.v1.delivery.utils

enum class FeatureFlags(val value: String) {
    EMAIL_VALIDATION("ab-and-email-validation-register"),
    REMOVE_REGISTER("and-remove-email-register"),
    WHATSAPP_PHONE_VALIDATION("ab-and-phone-validation-whatsapp"),
    IRL("ab-and-integrated-register-login-side-menu"),
    IRL_V2("ab-and-integrated-register-login-landing-variation"),
    IRL_V3("ab-and-integrated-register-login-landing-config")
}
