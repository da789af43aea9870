package com.renretix.shoplist.alchemist.core.manager

import com.renretix.shoplist.alchemist.core.component.data.ComponentType

/**
 * The registry of component types and dialog types: a server component's wire name gives its
 * type, the first registered under that name; a name no one registered gives ComponentType.UNKNOWN.
 */
object ComponentTypeManager : ComponentTypeProvider {

    private val componentTypes = mutableListOf<ComponentType>()
    private val dialogTypes = mutableListOf<ComponentType>()

    override fun addComponentTypes(types: List<ComponentType>) {
        componentTypes.addAll(types)
    }

    override fun addDialogTypes(types: List<ComponentType>) {
        dialogTypes.addAll(types)
    }

    /** Dialogs come as components too, so their types are found after the list's. */
    fun getTypeName(type: String): ComponentType =
        (componentTypes + dialogTypes).firstOrNull { it.nameType == type } ?: ComponentType.UNKNOWN
}
