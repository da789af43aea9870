/*
 * Writes the current module name and session onto EventFwf events and hands them to
 * EventDataFwfStorage, either one at a time or as a list in a single insert call. The events are
 * changed in place inside launchTask with the IO dispatcher type, so the caller's own objects
 * receive these values.
 */
package com.renretix.logger.businesslogic.repositories

import com.renretix.commons.util.functions.launchTask
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.logger.businesslogic.entities.EventFwf
import com.renretix.logger.businesslogic.report.handlers.application.ApplicationState
import com.renretix.logger.businesslogic.storage.dao.EventDataFwfStorage
import com.renretix.logger.businesslogic.util.SessionGenerator

internal class EventFwfRepository(private val eventDataFwfStorage: EventDataFwfStorage, private val sessionGenerator: SessionGenerator) {

    fun saveFwf(eventFwf: EventFwf) {
        launchTask(dispatcherType = DispatcherType.IO) {
            eventFwf.module = ApplicationState.getModuleName()
            eventFwf.session = sessionGenerator.getSession()
            eventDataFwfStorage.insertEventDataFwf(eventFwf)
        }
    }

    fun saveFwfList(eventFwfList: List<EventFwf>) {
        launchTask(dispatcherType = DispatcherType.IO) {
            // Every element is stamped before the single insertEventDataFwfList call. An empty
            // list still reaches storage.
            eventFwfList.forEach {
                it.module = ApplicationState.getModuleName()
                it.session = sessionGenerator.getSession()
            }
            eventDataFwfStorage.insertEventDataFwfList(eventFwfList)
        }
    }

}
