/*
 * Holds an event type name together with its attribute map.
 */
package com.renretix.tracking.internal

data class TrackedEvent(
    val type: String,
    val data: Map<String, Any>
)
