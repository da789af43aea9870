/*
 * Builds shop-list tracking events and sends them through TrackingManager, looking each one up by
 * the nameOfEvent of its EventName. Category clicks are created fresh and sent at once. Dark-store
 * and shop-list-updated events add their properties to the event TrackingManager already holds,
 * then go through send, which records the name in eventCached. clean() removes every recorded
 * event and empties the list, so it undoes only cached sends made before it runs.
 */
package com.renretix.home.tracking

import com.renretix.home.tracking.attribute.EventName
import com.renretix.home.tracking.events.BaseEvent
import com.renretix.home.tracking.events.CategoryClickedEvent
import com.renretix.home.tracking.events.DarkStoreShownEvent
import com.renretix.home.tracking.events.ShopListUpdatedEvent
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Event

object ShopListTrackingManager {
    /**
     * A name is appended on every cached send, so it can appear more than once; clean() then calls
     * remove() once per entry.
     */
    private val eventCached = mutableListOf<EventName>()

    private fun createEvent(event: EventName): Event {
        return TrackingManager.createEvent(event.nameOfEvent)
    }

    private fun getEvent(event: EventName): Event {
        return TrackingManager.getEvent(event.nameOfEvent)
    }

    // Cached events are remembered so clean() can remove them later
    private fun send(event: EventName, isCache: Boolean) {
        val eventTrack = getEvent(event)
        // An event with no data is neither recorded nor sent.
        if (!eventTrack.data.isEmpty()) {
            if (isCache) {
                eventCached.add(event)
            }
            // Every caller in this object passes true for isCache, so the argument here is false.
            eventTrack.send(!isCache)
        }
    }

    @JvmStatic
    fun trackCategoryClicked(eventData: CategoryClickedEvent) {
        // Created rather than fetched, and sent directly, so it skips the empty-data check and is
        // never recorded for clean().
        createEvent(eventData.event)
            .addProperties(eventData.properties)
            .send()
    }

    @JvmStatic
    fun trackDarkStoreShown(eventData: DarkStoreShownEvent) {
        getEvent(eventData.event).addProperties(eventData.properties)
        send(eventData.event, true)
    }

    @Deprecated(message = "support old shop list updated")
    @JvmStatic
    fun trackShopListUpdated(properties: Map<String, Any>) {
        val event: BaseEvent = ShopListUpdatedEvent(properties.toMutableMap())
        val eventTrack = getEvent(event.event)
        // Clearing first leaves only the new properties, whereas the ShopListUpdatedEvent overload
        // adds to whatever data the event already holds.
        eventTrack.data.clear()
        eventTrack.addProperties(event.properties)
        send(event.event, true)
    }

    fun clean() {
        eventCached.forEach {
            getEvent(it).remove()
        }
        eventCached.clear()
    }

    @JvmStatic
    fun trackShopListUpdated(eventData: ShopListUpdatedEvent) {
        getEvent(eventData.event).addProperties(eventData.properties)
        send(eventData.event, true)
    }
}
