/*
 * Turns a thrown exception or a StrictMode violation into an EventException record and stores it
 * through EventDataExceptionStorage. Both methods do their work inside launchTask with the IO
 * dispatcher type. There, setLog fills a LogReportException, its message names the record, and
 * StaticGson serializes the whole report into the exception field. Each record is stamped with the
 * current time, a type, a module name and the SessionGenerator session before insertion.
 */
package com.renretix.logger.businesslogic.repositories

import android.os.Build
import android.os.strictmode.Violation
import androidx.annotation.RequiresApi
import com.renretix.commons.util.functions.launchTask
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.logger.businesslogic.entities.EventException
import com.renretix.logger.businesslogic.report.handlers.application.ApplicationState
import com.renretix.logger.businesslogic.storage.converter.StaticGson
import com.renretix.logger.businesslogic.storage.dao.EventDataExceptionStorage
import com.renretix.logger.businesslogic.storage.entity.ExceptionType
import com.renretix.logger.businesslogic.util.SessionGenerator
import java.util.Calendar

internal class EventExceptionRepository(
    private val eventDataExceptionStorage: EventDataExceptionStorage,
    private val sessionGenerator: SessionGenerator
) {

    /**
     * The module name comes from the caller here, whereas the StrictMode path reads it from
     * ApplicationState. A null thread or throwable is passed straight on to setLog.
     */
    fun saveException(moduleName: String?, thread: Thread?, throwable: Throwable?, handled: Boolean = false) {
        launchTask(dispatcherType = DispatcherType.IO) {
            val logReportException = LogReportException()
            logReportException.setLog(thread, throwable = throwable, moduleName, handled)

            val eventException = EventException()
            eventException.name = logReportException.message
            eventException.date = Calendar.getInstance().time
            // A call that keeps the default handled = false is stored as UNHANDLED; passing true
            // stores HANDLED.
            eventException.type = if (handled) ExceptionType.HANDLED else ExceptionType.UNHANDLED
            eventException.module = moduleName
            eventException.session = sessionGenerator.getSession()
            eventException.exception = StaticGson.getGson().toJson(logReportException)
            eventDataExceptionStorage.insertException(eventException)
        }
    }

    /**
     * Violation exists only from API 28, so callers must check the SDK level first.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    fun saveStrictModeViolation(throwable: Violation) {
        launchTask(dispatcherType = DispatcherType.IO) {
            val logReportException = LogReportException()
            logReportException.setLog(null, throwable = throwable, ApplicationState.getModuleName(), logReportException.handled)

            val eventException = EventException()
            // Prefixing the class name keeps violation kinds apart; for example, a
            // DiskReadViolation with report message M is named "DiskReadViolation: M".
            eventException.name = "${throwable::class.simpleName}: ${logReportException.message}"
            eventException.date = Calendar.getInstance().time
            eventException.type = ExceptionType.STRICT_MODE
            eventException.module = ApplicationState.getModuleName()
            eventException.session = sessionGenerator.getSession()
            eventException.exception = StaticGson.getGson().toJson(logReportException)
            eventDataExceptionStorage.insertException(eventException)
        }
    }

}
