/*
 * A sink for single request events, kept in memory by EventMemoryStorage.
 */
package com.renretix.logger.businesslogic.storage.dao

import com.renretix.logger.businesslogic.entities.EventRequest

interface EventDataRequestStorage {
    fun insertEventDataRequest(eventRequest: EventRequest)
}
