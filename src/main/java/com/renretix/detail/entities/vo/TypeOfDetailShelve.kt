package com.renretix.detail.entities.vo

/**
 * How a shelve detail was reached: a section, a search or a category.
 */
enum class TypeOfDetailShelve {
    CATEGORY,
    SEARCH,
    SECTION
}
