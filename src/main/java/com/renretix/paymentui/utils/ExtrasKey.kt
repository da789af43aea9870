/*
 * Holds string keys for extras. Code that stores a value and code that reads it must use the same
 * constant, and no two keys should share a value.
 */
package com.renretix.paymentui.utils

object ExtrasKey {
    const val REQUIRED_FIELD_RESULT = "required_field_result"
    const val CARD_FORM_RESULT = "card_form_result"
    const val PAYMENT_METHOD_ONLINE_SELECTED = "payment_method_online_selected"
    const val IS_PAYMENT_PLUS = "is_payment_plus"
    const val LUHN_VALIDATION = "enabled_luhn"
    const val CARD_FORM_PAYMENT_METHOD = "card_form_payment_method"
    const val IS_WALLET_TOPUP = "is_wallet_topup"
    const val REJECTED_CARD = "rejected.card"
}
