package com.renretix.checkout.utils

/** Where a row stands in its group of checkout rows (its corners and divider follow from it). */
enum class ListItemLocationType {
    FIRST,
    INTERMEDIATE,
    LAST
}
