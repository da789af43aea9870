/*
 * Maps trigger identifiers to enum constants, matching case-insensitively and falling back to
 * NONE.
 */
package com.renretix.shoplist.alchemist.core.model

import java.util.Locale

/**
 * Triggers.
 *
 */
enum class TrackingTrigger(
    val identifier: String,
) {
    NONE("none"),
    CLICKED("clicked"),
    SHOWN("shown"),
    LOADED("loaded"),
    ;

    companion object {
        private val TRACKING_TRIGGERS by lazy {
            values().associateBy { it.identifier }
        }

        fun findTrackingTrigger(identifier: String): TrackingTrigger {
            // For example, "Clicked" is lowercased to "clicked" and yields CLICKED, while "tapped"
            // yields NONE.
            return TRACKING_TRIGGERS[identifier.lowercase(Locale.US)] ?: NONE
        }
    }
}
