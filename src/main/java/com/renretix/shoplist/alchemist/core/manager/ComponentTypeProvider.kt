package com.renretix.shoplist.alchemist.core.manager

import com.renretix.shoplist.alchemist.core.component.data.ComponentType

/**
 * Where each feature registers the component types its screens receive from the server, and the
 * ones it shows as dialogs.
 */
interface ComponentTypeProvider {
    fun addComponentTypes(types: List<ComponentType>)

    fun addDialogTypes(types: List<ComponentType>)
}
