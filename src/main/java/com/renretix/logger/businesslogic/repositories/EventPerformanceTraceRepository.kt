/*
 * Applies the same pattern to EventPerformanceTrace. The module name from ApplicationState and the
 * session from SessionGenerator are written onto each trace. Storage then receives the traces
 * through insertEventDataPerformanceTrace or insertEventDataPerformanceTraceList.
 */
package com.renretix.logger.businesslogic.repositories

import com.renretix.commons.util.functions.launchTask
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.logger.businesslogic.entities.EventPerformanceTrace
import com.renretix.logger.businesslogic.report.handlers.application.ApplicationState
import com.renretix.logger.businesslogic.storage.dao.EventDataPerformanceTraceStorage
import com.renretix.logger.businesslogic.util.SessionGenerator

class EventPerformanceTraceRepository(private val eventDataPerformanceTraceStorage: EventDataPerformanceTraceStorage, private val sessionGenerator: SessionGenerator) {

    fun savePerformanceTrace(eventPerformanceTrace: EventPerformanceTrace) {
        launchTask(dispatcherType = DispatcherType.IO) {
            eventPerformanceTrace.module = ApplicationState.getModuleName()
            eventPerformanceTrace.session = sessionGenerator.getSession()
            eventDataPerformanceTraceStorage.insertEventDataPerformanceTrace(eventPerformanceTrace)
        }
    }

    fun saveTrackingList(eventPerformanceTraceList: List<EventPerformanceTrace>) {
        launchTask(dispatcherType = DispatcherType.IO) {
            // getModuleName and getSession are called once per element. Each item takes whatever
            // those calls return at that step, rather than one shared snapshot.
            eventPerformanceTraceList.forEach {
                it.module = ApplicationState.getModuleName()
                it.session = sessionGenerator.getSession()
            }
            eventDataPerformanceTraceStorage.insertEventDataPerformanceTraceList(eventPerformanceTraceList)
        }
    }
}
