/*
 * The contract ReportHandler implements. addHandler registers a handler under a Reference. The
 * setters pass user and trace attributes on. The log calls take an exception, throwable or
 * message, each with or without a tag.
 */
package com.renretix.logger.businesslogic.report

import com.renretix.logger.businesslogic.report.handlers.ErrorHandler

/**
 * Hands every report to each registered handler (New Relic, Crashlytics, the in-app one).
 */
interface ReportHandlerInterface {
    fun addHandler(handler: ErrorHandler, reference: Reference)
    fun clearAllData()
    fun setUserId(userId: String?)
    fun setUserName(userName: String?)
    fun setUserEmail(userEmail: String?)
    fun setModuleName(module: String?)
    fun setXTraceId(xTraceId: String?)
    fun getXTraceId(): String
    fun logExceptionHandler(exception: Exception?)
    fun logExceptionHandler(tag: String, exception: Exception?)
    fun logThrowableHandler(throwable: Throwable?)
    fun logThrowableHandler(tag: String, throwable: Throwable?)
    fun logMessageHandler(message: String)
    fun logMessageHandler(tag: String, message: String)
}
