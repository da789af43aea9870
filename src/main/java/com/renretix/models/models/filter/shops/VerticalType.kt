package com.renretix.models.models.filter.shops

/**
 * The verticals the app tells apart by name; a vertical's business type is the constant's name.
 */
enum class VerticalType {
    RESTAURANT,
    GROCERIES,
    COURIER,
    COFFEE,
    SHOP
}
