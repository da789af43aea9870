/*
 * Reads shop list values from an Intent's extras, with an empty business type, a numeric category
 * and an optional command id. Builder throws if the intent is null. build() checks that the extras
 * hold at least one required key, then returns a copy that shares the same Intent.
 */
package com.renretix.shoplist.view.navigation

import android.content.Intent

data class ShopListArguments(val intent: Intent) {
    val businessType: String = intent.getStringExtra(EXT_BUSINESS_TYPE) ?: ""
    /**
     * Null when the extra is missing or not a whole number, e.g. "12a" gives null and "12" gives
     * 12L.
     */
    val category = intent.getStringExtra(EXT_CATEGORY_PARAM)?.toLongOrNull()
    val commandId = intent.getStringExtra(EXT_FILTER_PARAMS)

    class ShopListArgumentsRequired(message: String) : Throwable(message)

    class Builder(intent: Intent?) {
        private val argumentsRequired: MutableList<String> = mutableListOf()
        private val arguments: ShopListArguments = if (intent != null) {
            ShopListArguments(intent)
        } else throw ShopListArgumentsRequired("intent param is null")

        fun build(): ShopListArguments {
            // A missing extras Bundle counts as having none of the keys.
            val hasArguments = argumentsRequired.any { key -> arguments.intent.extras?.containsKey(key) ?: false }
            // As in the bundle builder, any single present key passes, and no required keys means
            // no check.
            return if (argumentsRequired.isNotEmpty() && !hasArguments) {
                throw ShopListArgumentsRequired("${argumentsRequired.joinToString()} required")
            } else {
                arguments.copy()
            }
        }

        // Both overloads clear the list first, so the last call wins.
        fun setArgumentRequired(vararg arguments: String): Builder {
            argumentsRequired.clear()
            argumentsRequired.addAll(arguments.toList())
            return this
        }

        fun setArgumentRequired(arguments: List<String>): Builder {
            argumentsRequired.clear()
            argumentsRequired.addAll(arguments.toList())
            return this
        }
    }
}
