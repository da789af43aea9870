/*
 * Maps shop menu layouts to numeric type codes and resolves them from an integer or a layout
 * string, falling back to STANDARD.
 */
package com.renretix.detail.businesslogic.tracking.legacy

enum class ShopMenuLayout(val type: Int) {
    STANDARD(1),
    PICTURES(2),
    SHELVES(3);

    companion object {
        fun fromInt(value: Int): ShopMenuLayout = values().find { it.type == value } ?: STANDARD

        /**
         * "EXTENDED" maps to PICTURES (2); null or any unknown string gives STANDARD.
         */
        fun fromString(type: String?): ShopMenuLayout = when (type) {
            "STANDARD" -> STANDARD
            "EXTENDED" -> PICTURES
            "SHELVES_CARROUSEL" -> SHELVES
            else -> STANDARD
        }
    }
}
