package com.renretix.core.backendframework.tracking

import com.renretix.core.backendframework.entities.domain.TrackingNode
import com.renretix.core.backendframework.entities.dtos.TrackingTrigger
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Event

/**
 * Tool that logs trackings.
 */
internal object BDUITrackingHelper {
    /**
     * Sends one event named by the node id, carrying every node property.
     */
    private fun track(node: TrackingNode) {
        val trackingEvent = TrackingManager.createEvent(node.id)
        trackingEvent.addProperties(node.properties)
        trackingEvent.send()
    }

    /**
     * Will log the trackings from an entry if condition matches with trigger.
     * @param items List<TrackingNode>? Entry trackings to be logged.
     * @param type TrackingTrigger: condition to match with the node to track the event or not.
     */
    fun trackWhenMatchingTrigger(items: List<TrackingNode>?, type: TrackingTrigger) {
        // A null list tracks nothing; each node whose trigger equals type is sent, in list order.
        items?.forEach {
            if (it.trigger == type)
                track(it)
        }
    }
}
