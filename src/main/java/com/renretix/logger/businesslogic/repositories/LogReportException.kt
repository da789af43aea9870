package com.renretix.logger.businesslogic.repositories

import android.util.Log

/**
 * The report of one exception as the exception screen shows it and stores it as JSON.
 */
internal class LogReportException {
    var message: String? = null
    var handled: Boolean = false
    var threadName: String? = null
    var moduleName: String? = null
    var exceptionClass: String? = null
    var stackTrace: String? = null

    fun setLog(thread: Thread?, throwable: Throwable?, moduleName: String?, handled: Boolean) {
        this.threadName = thread?.name
        this.moduleName = moduleName
        this.handled = handled
        this.exceptionClass = throwable?.javaClass?.name
        this.message = throwable?.message ?: exceptionClass
        this.stackTrace = throwable?.let { Log.getStackTraceString(it) }
    }
}
