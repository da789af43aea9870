/*
 * Supplies a grid span per position, defaulting to 2 when the position is out of range or has no
 * item or span.
 */
package com.renretix.core.backendframework.adapter.base

import com.renretix.core.backendframework.entities.domain.Component

interface SupportGridLayoutManager<T : Component> {
    fun getSpan(position: Int): Int {
        val items = getCount()
        return when {
            position < 0 -> 2
            // For example, with 3 items, position 3 or -1 gets 2.
            items <= position -> 2
            else -> getCurrentItem(position)?.span ?: 2
        }
    }

    fun getCount(): Int
    fun getCurrentItem(position: Int): T?
}
