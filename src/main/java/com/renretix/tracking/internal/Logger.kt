/*
 * Default methods pass event sending and removal straight to TrackingManager, so an implementer
 * can log without overriding anything.
 */
package com.renretix.tracking.internal

import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.ExternalProperty

internal interface Logger {
    fun send(
        data: MutableMap<String, Any?>,
        externalProperties: List<ExternalProperty>,
        event: String,
        remove: Boolean = true

    ) {
        TrackingManager.send(data, externalProperties, event, remove)
    }

    fun remove(event: String
    ) {
        TrackingManager.remove(event)
    }
}
