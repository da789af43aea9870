/*
 * Builds an EventRequest record from one HTTP exchange and hands it to EventDataRequestStorage
 * from a task launched with the IO dispatcher type. The module name and session are filled in from
 * ApplicationState and SessionGenerator inside that task.
 */
package com.renretix.logger.businesslogic.repositories

import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTask
import com.renretix.logger.businesslogic.entities.EventRequest
import com.renretix.logger.businesslogic.report.handlers.application.ApplicationState
import com.renretix.logger.businesslogic.storage.dao.EventDataRequestStorage
import com.renretix.logger.businesslogic.storage.entity.RequestType
import com.renretix.logger.businesslogic.util.SessionGenerator
import java.util.Calendar
import java.util.Locale

class EventRequestRepository(
    private val eventDataRequestStorage: EventDataRequestStorage,
    private val sessionGenerator: SessionGenerator
) {
    /**
     * Returns as soon as the task is launched. All work, including the type lookup, runs inside
     * that task.
     */
    fun saveRequest(
        url: String?,
        method: String?,
        code: Int,
        requestHeaders: Map<String, String>,
        responseHeaders: Map<String, String>,
        bodyRequestString: String?,
        bodyResponseString: String?
    ) {
        launchTask(dispatcherType = DispatcherType.IO) {
            // The method is upper-cased with the default locale before the enum lookup, so "get"
            // becomes "GET". A null method leaves type null, and a name that matches no
            // RequestType constant makes valueOf throw inside the task.
            val type = method?.uppercase(Locale.getDefault())?.let { RequestType.valueOf(it) }
            val request = EventRequest()
            request.apply {
                module = ApplicationState.getModuleName()
                session = sessionGenerator.getSession()
                // The timestamp is taken when the task runs, not when saveRequest is called.
                date = Calendar.getInstance().time
                this.type = type
                this.code = code
                this.requestHeaders = requestHeaders
                this.responseHeaders = responseHeaders
                // The url is used as both the name and the url of the record.
                name = url
                this.url = url
                bodyRequest = bodyRequestString
                bodyResponse = bodyResponseString
            }
            eventDataRequestStorage.insertEventDataRequest(request)
        }
    }
}
