/*
 * Runs an earlier uncaught-exception handler on its own thread. If that handler throws an
 * Exception, its class name is logged through the given ErrorHandler and the stack trace is
 * printed.
 */
package com.renretix.logger.businesslogic.report.handlers.application

import com.renretix.logger.businesslogic.report.handlers.ErrorHandler

internal class TaskParentReporter(
    private val thread: Thread?,
    private val throwable: Throwable?,
    private val uncaughtException: Thread.UncaughtExceptionHandler?,
    private val errorHandler: ErrorHandler
) : Thread() {
    override fun run() {
        try {
            uncaughtException?.uncaughtException(thread, throwable)
        } catch (e: Exception) {
            errorHandler.logMessage("APP_TAG_EXCEPTION", "Exception reporting uncaught exception to : ${uncaughtException?.javaClass?.name}")
            e.printStackTrace()
        }
    }
}
