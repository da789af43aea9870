package com.renretix.models.models.utils

/**
 * The kinds of shop; value is the business type id the backend uses.
 */
enum class BusinessType(val value: String) {
    RESTAURANT("RESTAURANT"),
    GROCERIES("GROCERIES"),
    PHARMACY("PHARMACY"),
    DRINKS("DRINKS"),
    SHOP("SHOP"),
    GENERIC("GENERIC");

    companion object {
        /**
         * The type of a business type id, in any case; null for a missing or unknown id.
         */
        @JvmStatic
        fun getValueOf(value: String?): BusinessType? = values().firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
