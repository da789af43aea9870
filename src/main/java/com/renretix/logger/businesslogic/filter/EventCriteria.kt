package com.renretix.logger.businesslogic.filter

import com.renretix.logger.businesslogic.entities.Event
import com.renretix.logger.businesslogic.entities.EventException
import com.renretix.logger.businesslogic.entities.EventRequest
import com.renretix.logger.businesslogic.entities.Session
import com.renretix.logger.businesslogic.storage.entity.ExceptionType
import com.renretix.logger.businesslogic.storage.entity.RequestType

/**
 * One filter of a log screen: keeps the events that meet it.
 */
interface EventCriteria<T : Event> {
    fun meetCriteria(events: List<T>): List<T>
}

/** Events logged by one of [modules]. */
class ModuleCriteria(val modules: List<String>) : EventCriteria<Event> {
    override fun meetCriteria(events: List<Event>): List<Event> = events.filter { it.module in modules }
}

/** Events of one of [sessions] (app runs). */
class SessionCriteria(val sessions: List<Session>) : EventCriteria<Event> {
    override fun meetCriteria(events: List<Event>): List<Event> = events.filter { it.session in sessions }
}

/** Requests made with one of [types]; other events pass. */
class RequestTypeCriteria(val types: List<RequestType>) : EventCriteria<Event> {
    override fun meetCriteria(events: List<Event>): List<Event> =
        events.filter { it !is EventRequest || it.type in types }
}

/** Exceptions of one of [types]; other events pass. */
internal class ExceptionTypeCriteria(val types: List<ExceptionType>) : EventCriteria<Event> {
    override fun meetCriteria(events: List<Event>): List<Event> =
        events.filter { it !is EventException || (it.type ?: ExceptionType.UNKNOWN) in types }
}
