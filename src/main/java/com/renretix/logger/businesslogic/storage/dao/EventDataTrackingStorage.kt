/*
 * A sink for tracking events, one or a list, implemented by EventMemoryStorage.
 */
package com.renretix.logger.businesslogic.storage.dao

import com.renretix.logger.businesslogic.entities.EventTracking

interface EventDataTrackingStorage {
    fun insertEventDataTracking(eventTracking: EventTracking)
    fun insertEventDataTrackingList(eventTrackingList: List<EventTracking>)
}
