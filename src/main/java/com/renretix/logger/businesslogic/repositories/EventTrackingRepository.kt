/*
 * Stamps caller-supplied EventTracking objects with the current module name and session, then
 * passes them to EventDataTrackingStorage from a task launched with the IO dispatcher type. One
 * method handles a single event; the other handles a list that goes to storage in a single insert
 * call.
 */
package com.renretix.logger.businesslogic.repositories

import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTask
import com.renretix.logger.businesslogic.entities.EventTracking
import com.renretix.logger.businesslogic.report.handlers.application.ApplicationState
import com.renretix.logger.businesslogic.storage.dao.EventDataTrackingStorage
import com.renretix.logger.businesslogic.util.SessionGenerator

class EventTrackingRepository(
    private val eventDataTrackingStorage: EventDataTrackingStorage,
    private val sessionGenerator: SessionGenerator
) {
    fun saveTracking(eventTracking: EventTracking) {
        launchTask(dispatcherType = DispatcherType.IO) {
            // This changes the caller's object in place, so the caller sees module and session
            // filled in once the task has run.
            eventTracking.apply {
                module = ApplicationState.getModuleName()
                session = sessionGenerator.getSession()
            }
            eventDataTrackingStorage.insertEventDataTracking(eventTracking)
        }
    }

    fun saveTrackingList(eventTrackingList: List<EventTracking>) {
        launchTask(dispatcherType = DispatcherType.IO) {
            // getSession is called once per item, and every item is stamped before the single
            // batch insert. An empty list still reaches the insert call.
            eventTrackingList.forEach {
                it.apply {
                    module = ApplicationState.getModuleName()
                    session = sessionGenerator.getSession()
                }
            }
            eventDataTrackingStorage.insertEventDataTrackingList(eventTrackingList)
        }
    }
}
