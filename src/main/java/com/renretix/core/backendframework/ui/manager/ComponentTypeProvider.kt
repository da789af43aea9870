package com.renretix.core.backendframework.ui.manager

import com.renretix.core.backendframework.entities.domain.ComponentType

/**
 * Where each feature registers the component types its screens receive from the server.
 */
interface ComponentTypeProvider {
    fun addType(type: ComponentType)

    fun addTypes(types: List<ComponentType>)
}
