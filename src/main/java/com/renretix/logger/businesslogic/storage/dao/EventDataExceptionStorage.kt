/*
 * A sink for single exception events; EventMemoryStorage keeps them in memory.
 */
package com.renretix.logger.businesslogic.storage.dao

import com.renretix.logger.businesslogic.entities.EventException

interface EventDataExceptionStorage {
    fun insertException(eventException: EventException)
}
