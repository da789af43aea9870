package com.renretix.core.backendframework.ui.component

import com.renretix.core.backendframework.entities.domain.ComponentType

abstract class ComponentState(
    val id: String,
    val type: ComponentType
) {

    /**
     * Mutable, and not part of id or type; stays 0 until a caller assigns it.
     */
    var position: Int = 0

    /**
     * Checks whether the contents of two items are the same.
     *
     * @param newItem The new item.
     * @return True if the items contain the same data, false otherwise.
     */
    abstract fun areContentsTheSame(newItem: ComponentState): Boolean
}
