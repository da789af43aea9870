/*
 * Collects event properties keyed by each parameter's param string; nulls are stored, and a
 * repeated key keeps its last value.
 */
package com.renretix.detail.businesslogic.tracking.dsl

import com.renretix.detail.businesslogic.tracking.TrackingEventParams

@EventDsl
internal class PropertiesBuilder {
    private val properties: MutableMap<String, Any?> = mutableMapOf()

    infix fun TrackingEventParams.to(target: Any?) {
        properties[param] = target
    }

    /**
     * The JVM name keeps it from clashing with the infix extension, which compiles to the same
     * signature.
     */
    @JvmName("toParam")
    fun to(param: TrackingEventParams, target: Any?) = param.to(target)

    fun build(): Map<String, Any?> = properties
}
