package com.renretix.listadapters.restaurantmenu

/**
 * How a shop's menu is laid out, as its menu type names it (case ignored); an unknown or missing
 * name is the standard list.
 */
enum class RestaurantMenuLayout {
    STANDARD,
    PICTURES,
    SHELVES;

    /** The layout's name as the menu type writes it (tracked as the shop's layout). */
    val type: String
        get() = name.lowercase()

    companion object {
        @JvmStatic
        fun fromString(layout: String?): RestaurantMenuLayout = when (layout?.uppercase()) {
            // the menu type's own names for the pictures and shelves layouts (as detail's ShopMenuLayout reads them)
            "EXTENDED" -> PICTURES
            "SHELVES_CARROUSEL" -> SHELVES
            else -> values().firstOrNull { it.name.equals(layout, ignoreCase = true) } ?: STANDARD
        }

        @JvmStatic
        fun getEnum(layout: String?): RestaurantMenuLayout = fromString(layout)
    }
}
