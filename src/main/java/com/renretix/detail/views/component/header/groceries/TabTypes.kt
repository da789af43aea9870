package com.renretix.detail.views.component.header.groceries

/**
 * The tabs of the groceries shop header.
 */
enum class TabTypes {
    CATALOGS,
    CATEGORIES,
    SECTIONS
}
