package com.renretix.home.ui.component.cuisines

/**
 * How a row of cuisines draws its items: as pills, as three big tiles, or as the default tiles.
 */
enum class CuisineItemType {
    PILL,
    BIG,
    DEFAULT
}
