/*
 * Builds a domain tracking node from a DTO, copying its properties, id and trigger in init.
 */
package com.renretix.core.backendframework.entities.domain

import com.renretix.core.backendframework.entities.dtos.TrackingTrigger
import java.util.LinkedHashMap
import com.renretix.core.backendframework.entities.dtos.TrackingNode as TrackingNodeDto

class TrackingNode(private val trackingNode: TrackingNodeDto) {
    var properties: Map<String, String> = LinkedHashMap()
    var id = ""
    var trigger = TrackingTrigger.NONE

    init {
        properties = trackingNode.properties
        id = trackingNode.id
        // The raw trigger goes through TrackingTrigger.get, and Component.hasTracking matches
        // against the result.
        trigger = TrackingTrigger.get(trackingNode.trigger)
    }
}
