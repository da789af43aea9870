package com.renretix.models.ui

/**
 * A row of a sectioned list: either a section header or an item under it.
 */
interface Item {
    fun isSection(): Boolean
}
