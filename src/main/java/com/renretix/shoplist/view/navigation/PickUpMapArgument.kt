/*
 * Wraps a Bundle and reads pick-up map values from it, with empty-string and zero defaults.
 * Builder rejects a null bundle as soon as it is created. When required keys are set, build()
 * throws unless the bundle holds at least one of them.
 */
package com.renretix.shoplist.view.navigation

import android.os.Bundle

data class PickUpMapArgument(val bundle: Bundle) {
    val businessType = bundle.getString(EXT_BUSINESS_TYPE) ?: ""
    val deepLinkUrl = bundle.getString(EXT_DEEP_LINK) ?: ""
    /**
     * Bundle.getDouble gives 0.0 for a missing key, so an absent coordinate reads as 0.0, not
     * null.
     */
    val latitude = bundle.getDouble(EXT_LAT)
    val longitude = bundle.getDouble(EXT_LNG)
    /**
     * True only for a non-blank URL, so both a missing key and "   " mean the map was not opened
     * from a deep link.
     */
    val fromDeepLink
        get() = deepLinkUrl.isNotBlank()

    class ArgumentRequired(message: String) : Throwable(message)

    class Builder(bundle: Bundle?) {
        private val requiredArgs: MutableList<String> = mutableListOf()
        // Fails at construction, before any required keys can be set.
        private val item: PickUpMapArgument = if (bundle != null) {
            PickUpMapArgument(bundle)
        } else {
            throw ArgumentRequired("bundle is null")
        }

        // True when at least one of the required keys is present in the bundle
        private fun hasExtraRequired(): Boolean {
            val arguments: List<String> = item.bundle.keySet().toList()
            return arguments.any { requiredArgs.contains(it) }
        }

        fun build(): PickUpMapArgument {
            // One matching key is enough: with required [EXT_LAT, EXT_LNG] and only EXT_LAT
            // present, build succeeds. An empty required list never throws.
            return if (requiredArgs.isNotEmpty() && !hasExtraRequired()) {
                throw ArgumentRequired("argument ${requiredArgs.joinToString()} required}")
            } else { item.copy() }
        }

        fun setRequiredArgument(required: List<String>): Builder {
            // Replaces the earlier list instead of adding to it.
            requiredArgs.clear()
            requiredArgs.addAll(required)
            return this
        }
    }
}
