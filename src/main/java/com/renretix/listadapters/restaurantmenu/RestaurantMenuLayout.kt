package com.renretix.listadapters.restaurantmenu

/**
 * How a shop's menu is laid out, as its menu type names it (case ignored); an unknown or missing
 * name is the standard list.
 */
enum class RestaurantMenuLayout {
    STANDARD,
    PICTURES,
    SHELVES;

    companion object {
        @JvmStatic
        fun fromString(layout: String?): RestaurantMenuLayout =
            values().firstOrNull { it.name.equals(layout, ignoreCase = true) } ?: STANDARD

        @JvmStatic
        fun getEnum(layout: String?): RestaurantMenuLayout = fromString(layout)
    }
}
