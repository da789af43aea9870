/*
 * Holds the tracking events that findEvents filters by trigger.
 */
package com.renretix.shoplist.alchemist.core.component.data

interface TrackingEventsWrapper {
    val events: List<TrackingEvent>
}
