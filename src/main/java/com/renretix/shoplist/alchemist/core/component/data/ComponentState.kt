package com.renretix.shoplist.alchemist.core.component.data

/**
 * What a UI component renders: one server (or local) component with its id, its type and its
 * place in the list it came in.
 */
interface ComponentState {
    val id: String
    val type: String
    val componentType: ComponentType
    var position: Int

    fun areContentsTheSame(newItem: ComponentState): Boolean
}
