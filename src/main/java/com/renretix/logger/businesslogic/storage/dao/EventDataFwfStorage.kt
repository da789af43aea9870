/*
 * A sink for Fwf events, one at a time or a list; EventMemoryStorage implements it.
 */
package com.renretix.logger.businesslogic.storage.dao

import com.renretix.logger.businesslogic.entities.EventFwf

interface EventDataFwfStorage {
    fun insertEventDataFwf(eventFwf: EventFwf)
    fun insertEventDataFwfList(eventFwfList: List<EventFwf>)
}
