package com.renretix.logger.businesslogic.entities

import com.renretix.logger.businesslogic.storage.entity.ExceptionType

/**
 * One reported exception; [exception] holds the report as JSON.
 */
class EventException : Event() {
    internal var type: ExceptionType? = null
    var exception: String? = null
}
