package com.renretix.detail.entities.navigation

/**
 * What a shelve detail screen lists.
 */
enum class TypeOfSection {
    SECTION,
    SEARCH,
    CATEGORY
}
