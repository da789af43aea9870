/*
 * Component type identified by name, with an optional content class and a fixed span of 2.
 */
package com.renretix.core.backendframework.entities.dtos

import com.renretix.core.backendframework.entities.domain.ComponentType
import com.renretix.models.extensions.isNull

import kotlin.reflect.KClass

data class ServerType  (override val nameType: String, override val contentClazz: KClass<out Content>? = null) : ComponentType {
    override fun equals(other: Any?): Boolean {
        if (other.isNull())
            return false

        // Equality compares only nameType against any ComponentType, so ServerType("banner", X)
        // equals ServerType("banner").
        return (other as? ComponentType)?.nameType == nameType
    }

    override val span:  Int get() = 2
}
