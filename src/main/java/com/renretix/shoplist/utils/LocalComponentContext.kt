package com.renretix.shoplist.utils

/**
 * Contexts for which local components are generated.
 *
 * @property SHOP_LIST Represents the context of a shop list view.
 * @property CATEGORIES Represents the context of a categories view.
 */
enum class LocalComponentContext {
    /**
     * Declaration order fixes each constant's ordinal and the order of values().
     */
    SHOP_LIST,
    CATEGORIES
}
