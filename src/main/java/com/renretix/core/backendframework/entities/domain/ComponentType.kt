/*
 * Describes a component kind by its name and an optional content class. The span defaults to 2
 * unless an implementer overrides it.
 */
package com.renretix.core.backendframework.entities.domain

import com.renretix.core.backendframework.entities.dtos.ServerType
import kotlin.reflect.KClass

interface ComponentType {
    val nameType: String
    val contentClazz: KClass<out com.renretix.core.backendframework.entities.dtos.Content>?
    val span get() = DEFAULT_SPAN


    companion object {
        val UNKNOWN = ServerType("unknown")
        const val DEFAULT_SPAN = 2
    }
}
