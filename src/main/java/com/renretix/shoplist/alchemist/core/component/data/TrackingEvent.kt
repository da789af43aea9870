/*
 * Describes one tracking event: its id, the trigger that fires it, and string properties.
 */
package com.renretix.shoplist.alchemist.core.component.data

import com.renretix.shoplist.alchemist.core.model.TrackingTrigger

interface TrackingEvent {
    val id: String
    val trigger: TrackingTrigger
    val properties: Map<String, String>
}
