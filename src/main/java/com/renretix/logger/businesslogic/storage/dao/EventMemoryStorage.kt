/*
 * Keeps five lists, one per event kind, and each list is its own lock. Inserts go through store(),
 * which numbers and appends under that lock and then trims the front. The view models read through
 * snapshot() and empty through clear(), both under the same lock, so a snapshot never sees half an
 * insert.
 */
package com.renretix.logger.businesslogic.storage.dao

import com.renretix.logger.businesslogic.entities.Event
import com.renretix.logger.businesslogic.entities.EventException
import com.renretix.logger.businesslogic.entities.EventFwf
import com.renretix.logger.businesslogic.entities.EventPerformanceTrace
import com.renretix.logger.businesslogic.entities.EventRequest
import com.renretix.logger.businesslogic.entities.EventTracking
import java.util.concurrent.atomic.AtomicLong

/**
 * The logger's events of this run, newest last, kept in memory for the debug screens. Each kind
 * keeps at most [capacity] events; the oldest go first. Every stored event gets an id.
 */
internal class EventMemoryStorage(private val capacity: Int = 500) :
    EventDataExceptionStorage,
    EventDataRequestStorage,
    EventDataFwfStorage,
    EventDataPerformanceTraceStorage,
    EventDataTrackingStorage {

    /**
     * One counter serves all kinds, so ids are unique across kinds and keep rising; clear() does
     * not reset it.
     */
    private val ids = AtomicLong()
    val exceptions = mutableListOf<EventException>()
    val requests = mutableListOf<EventRequest>()
    val fwfs = mutableListOf<EventFwf>()
    val performanceTraces = mutableListOf<EventPerformanceTrace>()
    val trackings = mutableListOf<EventTracking>()

    /**
     * Example with capacity 500: 498 stored plus a list of 5 gives 503, and the 3 oldest are
     * removed. With capacity 3 and a new list of 5, the first two new events get ids and are then
     * dropped.
     */
    private fun <T : Event> MutableList<T>.store(events: List<T>) = synchronized(this) {
        events.forEach {
            // Any id the caller set is overwritten. An event stored twice appears twice and keeps
            // only its latest id.
            it.id = ids.incrementAndGet()
            add(it)
        }
        while (size > capacity) removeAt(0)
    }

    override fun insertException(eventException: EventException) = exceptions.store(listOf(eventException))

    override fun insertEventDataRequest(eventRequest: EventRequest) = requests.store(listOf(eventRequest))

    override fun insertEventDataFwf(eventFwf: EventFwf) = fwfs.store(listOf(eventFwf))

    override fun insertEventDataFwfList(eventFwfList: List<EventFwf>) = fwfs.store(eventFwfList)

    override fun insertEventDataPerformanceTrace(eventPerformanceTrace: EventPerformanceTrace) =
        performanceTraces.store(listOf(eventPerformanceTrace))

    override fun insertEventDataPerformanceTraceList(eventPerformanceTraceList: List<EventPerformanceTrace>) =
        performanceTraces.store(eventPerformanceTraceList)

    override fun insertEventDataTracking(eventTracking: EventTracking) = trackings.store(listOf(eventTracking))

    override fun insertEventDataTrackingList(eventTrackingList: List<EventTracking>) = trackings.store(eventTrackingList)

    /** A copy of one kind's events, oldest first, for the debug screens to read. */
    fun <T : Event> snapshot(events: MutableList<T>): List<T> = synchronized(events) { events.toList() }

    /**
     * Later inserts continue numbering from the counter's current value.
     */
    fun clear(events: MutableList<out Event>) = synchronized(events) { events.clear() }
}
