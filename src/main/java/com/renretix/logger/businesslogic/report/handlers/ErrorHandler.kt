/*
 * Declares the contract a crash-reporting backend fulfils: an init step and an initialization
 * check, setters and clearers for user and trace attributes held by the backend, and overloads
 * that record exceptions, throwables and text messages, optionally with a tag or extra data.
 */
package com.renretix.logger.businesslogic.report.handlers

import com.renretix.logger.businesslogic.configuration.handler.HandlerConfiguration
import com.renretix.logger.businesslogic.report.handlers.util.ErrorHandlerUtil
import com.renretix.logger.businesslogic.util.TraceOwnerEnum

interface ErrorHandler : ErrorHandlerUtil {
    val configuration: HandlerConfiguration

    fun init()
    fun checkInitialized(): Boolean
    fun clearAllData()
    fun clearUserId()
    fun clearUserName()
    fun clearUserEmail()
    fun clearUserHash()
    fun clearXTraceId()
    fun setUserId(userId: String?)
    fun setUserName(userName: String?)
    fun setUserEmail(userEmail: String?)
    fun setUserHash(userHash: String?)
    fun setXTraceId(xTraceId: String?)
    fun setInteractionName(name: String?)
    fun setModuleName(module: String?)
    fun logException(exception: Exception?)
    fun logException(tag: String, exception: Exception?)
    /**
     * All three parameters have defaults, so callers may pass only the ones they need, and each
     * call that omits extraData gets a fresh empty map.
     */
    fun logCustomException(exception: Exception? = null, traceOwner: TraceOwnerEnum? = null, extraData: MutableMap<String, Any> = mutableMapOf())
    fun logThrowable(throwable: Throwable?)
    fun logThrowable(tag: String, throwable: Throwable?)
    fun logMessage(message: String)
    fun logMessage(tag: String, message: String)
    fun logCustomMessage(tag: String, messagesMap: MutableMap<String, Any> = mutableMapOf())
}
