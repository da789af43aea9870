/*
 * A sink for performance traces, one or a list; EventMemoryStorage numbers a list's items in list
 * order.
 */
package com.renretix.logger.businesslogic.storage.dao

import com.renretix.logger.businesslogic.entities.EventPerformanceTrace

interface EventDataPerformanceTraceStorage {
    fun insertEventDataPerformanceTrace(eventPerformanceTrace: EventPerformanceTrace)
    fun insertEventDataPerformanceTraceList(eventPerformanceTraceList: List<EventPerformanceTrace>)
}
