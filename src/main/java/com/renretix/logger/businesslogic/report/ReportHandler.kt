/*
 * Sends user attributes, the trace id and every log call to the registered handlers, in the order
 * they were first added. Every call goes through each(), which copies the handlers under the lock
 * and calls them after releasing it. A fan-out therefore ignores handlers added during it, and a
 * slow handler does not block addHandler.
 */
package com.renretix.logger.businesslogic.report

import com.renretix.logger.businesslogic.report.handlers.ErrorHandler

/**
 * One handler per [Reference]: adding a second under the same reference replaces the first. Each
 * handler is initialised when it is added.
 */
object ReportHandler : ReportHandlerInterface {

    private val handlers = LinkedHashMap<Reference, ErrorHandler>()
    private var xTraceId: String = ""

    private fun each(block: (ErrorHandler) -> Unit) = synchronized(handlers) { handlers.values.toList() }.forEach(block)

    override fun addHandler(handler: ErrorHandler, reference: Reference) {
        // init runs before the handler is stored and outside the lock; if it throws, the map is
        // left as it was.
        handler.init()
        // Replacing a handler keeps the key's old place in the iteration order, because
        // LinkedHashMap keeps the first insertion order.
        synchronized(handlers) { handlers[reference] = handler }
    }

    override fun clearAllData() = each { it.clearAllData() }

    override fun setUserId(userId: String?) = each { it.setUserId(userId) }

    override fun setUserName(userName: String?) = each { it.setUserName(userName) }

    override fun setUserEmail(userEmail: String?) = each { it.setUserEmail(userEmail) }

    override fun setModuleName(module: String?) = each { it.setModuleName(module) }

    override fun setXTraceId(xTraceId: String?) {
        // Null is kept as an empty string, so getXTraceId never returns null; the handlers still
        // receive the raw value, null included.
        this.xTraceId = xTraceId.orEmpty()
        each { it.setXTraceId(xTraceId) }
    }

    /**
     * Returns the last value set here, not one read from a handler; it stays empty until
     * setXTraceId is called.
     */
    override fun getXTraceId(): String = xTraceId

    override fun logExceptionHandler(exception: Exception?) = each { it.logException(exception) }

    override fun logExceptionHandler(tag: String, exception: Exception?) = each { it.logException(tag, exception) }

    override fun logThrowableHandler(throwable: Throwable?) = each { it.logThrowable(throwable) }

    override fun logThrowableHandler(tag: String, throwable: Throwable?) = each { it.logThrowable(tag, throwable) }

    override fun logMessageHandler(message: String) = each { it.logMessage(message) }

    override fun logMessageHandler(tag: String, message: String) = each { it.logMessage(tag, message) }
}
