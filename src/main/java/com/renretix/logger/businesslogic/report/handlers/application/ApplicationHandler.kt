/*
 * Installs itself as the process-wide default uncaught-exception handler and also serves as the
 * ErrorHandler that records exceptions and writes them to Android's log. init registers the
 * activity lifecycle observer and remembers any earlier default handler. The setters and clearers
 * change the attributes map only after init, while the log methods work at any time. Handled
 * exceptions go to EventExceptionRepository and logcat. An uncaught one is saved, the app is
 * revived from the last started activity, that activity is finished, the earlier handler runs on
 * its own thread, and then the process is killed.
 */
package com.renretix.logger.businesslogic.report.handlers.application

import android.app.Activity
import android.app.Application
import android.os.Process
import android.util.Log

import androidx.annotation.VisibleForTesting

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.di.ext.getKoin
import com.renretix.logger.businesslogic.components.exception.ActivityHandlerLifeCycleObserver
import com.renretix.logger.businesslogic.components.exception.UncaughtExceptionManager
import com.renretix.logger.businesslogic.configuration.handler.ApplicationConfiguration
import com.renretix.logger.businesslogic.report.handlers.ErrorHandler
import com.renretix.logger.businesslogic.report.handlers.HandlerAttributes
import com.renretix.logger.businesslogic.repositories.EventExceptionRepository
import com.renretix.logger.businesslogic.util.TraceOwnerEnum

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

internal class ApplicationHandler(
    private val application: Application,
    private val applicationConfiguration: ApplicationConfiguration,
    private val uncaughtExceptionHandler: Thread.UncaughtExceptionHandler?,
    private val activityHandlerLifeCycleObserver: ActivityHandlerLifeCycleObserver,
) : ErrorHandler, Thread.UncaughtExceptionHandler {

    /**
     * Non-null only once init has run; checkInitialized reads this and nothing else.
     */
    private var systemHandler: Thread.UncaughtExceptionHandler? = null
    /**
     * Holds the default handler found at init, unless that handler was already an
     * ApplicationHandler. It stays null otherwise, and then TaskParentReporter does nothing.
     */
    private var previousUncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * Both collaborators are fetched from Koin on first use, not at construction; NONE means there
     * is no locking around that first fetch.
     */
    private val uncaughtExceptionManager: UncaughtExceptionManager by lazy(LazyThreadSafetyMode.NONE) {
        application.getKoin().get<UncaughtExceptionManager>()
    }
    private val eventExceptionRepository: EventExceptionRepository by lazy(LazyThreadSafetyMode.NONE) {
        application.getKoin().get<EventExceptionRepository>()
    }

    /**
     * Initialization is tracked only by systemHandler being non-null; when
     * uncaughtExceptionHandler is null, this handler is stored instead so init runs only once.
     */
    override fun init() {
        if (!checkInitialized()) {
            systemHandler = uncaughtExceptionHandler ?: this
            activityHandlerLifeCycleObserver.register()
            // An existing ApplicationHandler is not kept as the previous handler, so a crash is
            // never forwarded from one instance to another.
            if (Thread.getDefaultUncaughtExceptionHandler() !is ApplicationHandler) {
                logMessage(
                    APPLICATION_TAG_EXCEPTION,
                    "has registered previous default uncaught exception handler: ${Thread.getDefaultUncaughtExceptionHandler()?.javaClass?.name}"
                )
                previousUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            }
            logMessage(
                APPLICATION_TAG_EXCEPTION,
                "has registered as a default uncaught exception handler: ${ApplicationHandler::class.java.name}"
            )
            // Set last, after the previous default has been read, so the earlier handler is not
            // lost.
            Thread.setDefaultUncaughtExceptionHandler(this)
        }
    }

    /**
     * Values are keyed by HandlerAttributes strings, and clearing stores null instead of removing
     * the key. Of these entries, the code here reads only the module name, for saved exceptions
     * and log text.
     */
    @VisibleForTesting
    val attributes = mutableMapOf<String, String?>()

    // Waits briefly before terminating the process.
    private fun killCurrentProcess(): Nothing {
        // Nothing counts this latch down, so await simply blocks for up to 300 ms before the kill.
        CountDownLatch(1).await(MILLI_SECONDS_BEFORE_KILL_APP, TimeUnit.MILLISECONDS)
        logMessage(APPLICATION_TAG_EXCEPTION, "exit app")
        Process.killProcess(Process.myPid())
        // Status 10 is passed in case killProcess returns; the throw below only satisfies the
        // Nothing return type, for the case where exit returns too.
        System.exit(EXIT_PROCESS_STATUS)
        throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
    }

    private fun notifyParentUncaughtException(thread: Thread?, throwable: Throwable?) {
        try {
            // The earlier handler runs on a separate thread, and join blocks until it finishes, so
            // it completes before killCurrentProcess is called.
            TaskParentReporter(thread, throwable, previousUncaughtExceptionHandler, this).apply {
                logMessage(
                    APPLICATION_TAG_EXCEPTION,
                    "notify uncaught exception to: ${previousUncaughtExceptionHandler?.javaClass?.name}"
                )
                start()
                join()
            }
        } catch (e: InterruptedException) {
            logMessage(
                APPLICATION_TAG_EXCEPTION,
                "notify uncaught exception to: ${previousUncaughtExceptionHandler?.javaClass?.name} has Interrupted"
            )
            e.printStackTrace()
        } catch (e: IllegalThreadStateException) {
            logMessage(
                APPLICATION_TAG_EXCEPTION,
                "notify uncaught exception to: ${previousUncaughtExceptionHandler?.javaClass?.name} has IllegalThreadStateException"
            )
            e.printStackTrace()
        } catch (e: Exception) {
            logMessage(
                APPLICATION_TAG_EXCEPTION,
                "notify uncaught exception to: ${previousUncaughtExceptionHandler?.javaClass?.name} has Exception"
            )
            e.printStackTrace()
        }
    }

    /**
     * The module name comes from attributes, so it is null before setModuleName or after
     * clearModuleName. The repository call here is what first resolves the lazy repository.
     */
    private fun saveLog(thread: Thread?, throwable: Throwable?, isHandled: Boolean = false) {
        eventExceptionRepository.saveException(
            moduleName = attributes[HandlerAttributes.MODULE_NAME.value],
            thread = thread,
            throwable = throwable,
            handled = isHandled,
        )
    }

    override fun checkInitialized() = systemHandler != null

    /**
     * Each clear is a no-op before init, so calling this early changes nothing.
     */
    override fun clearAllData() {
        clearUserId()
        clearUserHash()
        clearUserEmail()
        clearUserName()
        clearXTraceId()
        clearModuleName()
    }

    override fun clearModuleName() {
        if (checkInitialized()) {
            // ApplicationState and the attributes map are updated together, as in setModuleName,
            // so both report the same module.
            ApplicationState.moduleName = null
            attributes[HandlerAttributes.MODULE_NAME.value] = null
        }
    }

    override fun clearUserEmail() {
        if (checkInitialized()) {
            attributes[HandlerAttributes.USER_EMAIL.value] = null
        }
    }

    override fun clearUserHash() {
        if (checkInitialized()) {
            attributes[HandlerAttributes.USER_HASH.value] = null
        }
    }

    override fun clearUserId() {
        if (checkInitialized()) {
            attributes[HandlerAttributes.USER_ID.value] = null
        }
    }

    override fun clearUserName() {
        if (checkInitialized()) {
            attributes[HandlerAttributes.USER_NAME.value] = null
        }
    }

    override fun clearXTraceId() {
        if (checkInitialized()) {
            attributes[HandlerAttributes.X_TRACE_ID.value] = null
        }
    }

    override val configuration: ApplicationConfiguration get() = applicationConfiguration

    /**
     * Unlike the setters, the log methods skip checkInitialized, so they save and log even before
     * init. Here the caller's extraData map is changed in place and gains a "Trace Owner" entry
     * when traceOwner is set. A null exception logs as "null - Module: ..." because its message is
     * not passed through toNotNullable.
     */
    override fun logCustomException(exception: Exception?, traceOwner: TraceOwnerEnum?, extraData: MutableMap<String, Any>) {
        val thread = Thread.currentThread()
        saveLog(thread, exception, true)
        traceOwner?.let {
            extraData[TAG_OWNER] = it.value
        }
        Log.e(APPLICATION_TAG_EXCEPTION, "${exception?.message} - Module: ${attributes[HandlerAttributes.MODULE_NAME.value]} - $extraData")
    }

    /**
     * Only writes a verbose log line; nothing is saved to the repository.
     */
    override fun logCustomMessage(tag: String, messagesMap: MutableMap<String, Any>) {
        Log.v(tag, "$tag - Module: ${attributes[HandlerAttributes.MODULE_NAME.value]}-$messagesMap")
    }

    override fun logException(exception: Exception?) {
        val thread = Thread.currentThread()
        saveLog(thread, exception, true)
        Log.e(APPLICATION_TAG_EXCEPTION, "${exception?.message} - Module: ${attributes[HandlerAttributes.MODULE_NAME.value]}")
    }

    override fun logException(tag: String, exception: Exception?) {
        val thread = Thread.currentThread()
        saveLog(thread, exception, true)
        Log.e(tag, "${exception?.message.toNotNullable()} - Module: ${attributes[HandlerAttributes.MODULE_NAME.value]}")
    }

    override fun logMessage(message: String) {
        Log.v(APPLICATION_MESSAGE, "$message - Module: ${attributes[HandlerAttributes.MODULE_NAME.value]}")
    }

    override fun logMessage(tag: String, message: String) {
        Log.v(tag, "$message - Module: ${attributes[HandlerAttributes.MODULE_NAME.value]}")
    }

    override fun logThrowable(throwable: Throwable?) {
        val thread = Thread.currentThread()
        saveLog(thread, throwable, true)
        Log.e(APPLICATION_TAG_EXCEPTION, "${throwable?.message.toNotNullable()} - Module: ${attributes[HandlerAttributes.MODULE_NAME.value]}")
    }

    override fun logThrowable(tag: String, throwable: Throwable?) {
        val thread = Thread.currentThread()
        saveLog(thread, throwable, true)
        Log.e(tag, "${throwable?.message.toNotNullable()} - Module: ${attributes[HandlerAttributes.MODULE_NAME.value]}")
    }

    /**
     * Nothing is stored. With name "checkout" and module "cart", the verbose line reads
     * "INTERACTION_NAME:checkout - Module: cart".
     */
    override fun setInteractionName(name: String?) {
        if (checkInitialized()) {
            logMessage("$INTERACTION_NAME:$name")
        }
    }

    override fun setModuleName(module: String?) {
        if (checkInitialized()) {
            ApplicationState.moduleName = module
            attributes[HandlerAttributes.MODULE_NAME.value] = module
        }
    }

    override fun setUserEmail(userEmail: String?) {
        if (checkInitialized()) {
            attributes[HandlerAttributes.USER_EMAIL.value] = userEmail
        }
    }

    override fun setUserHash(userHash: String?) {
        if (checkInitialized()) {
            attributes[HandlerAttributes.USER_HASH.value] = userHash
        }
    }

    override fun setUserId(userId: String?) {
        if (checkInitialized()) {
            attributes[HandlerAttributes.USER_ID.value] = userId
        }
    }

    override fun setUserName(userName: String?) {
        if (checkInitialized()) {
            attributes[HandlerAttributes.USER_NAME.value] = userName
        }
    }

    override fun setXTraceId(xTraceId: String?) {
        if (checkInitialized()) {
            attributes[HandlerAttributes.X_TRACE_ID.value] = xTraceId
        }
    }

    override fun uncaughtException(thread: Thread?, throwable: Throwable?) {
        // Saved first and marked unhandled, so the record exists before revival, finishing or the
        // kill can fail.
        saveLog(thread, throwable, false)
        logMessage(APPLICATION_TAG_EXCEPTION, "catch uncaught exception: ${throwable?.message}")
        val lastActivity = activityHandlerLifeCycleObserver.getLastStartedActivity()
        lastActivity ?: logMessage(APPLICATION_TAG_EXCEPTION, "last activity is null")
        // The flag is read from the last started activity's intent; with no activity or intent,
        // the safe-call chain yields null before toNotNullable.
        val isApplicationCrash = lastActivity?.intent?.getBooleanExtra("crash_handler_restarted", false).toNotNullable()
        logMessage(APPLICATION_TAG_EXCEPTION, "launch main activity")
        uncaughtExceptionManager.reviveApp(lastActivity, isApplicationCrash)
        // The observer is queried again here, after reviveApp, so the logged name is whatever it
        // reports at this point.
        logMessage(APPLICATION_TAG_EXCEPTION, "finished last activity: ${activityHandlerLifeCycleObserver.getLastStartedActivity()?.javaClass?.name}")
        activityHandlerLifeCycleObserver.finishLastActivity()
        // The earlier default handler is run and joined only after the activity is finished.
        // killCurrentProcess never returns, so nothing after this runs.
        notifyParentUncaughtException(thread, throwable)
        killCurrentProcess()
    }

    companion object {
        const val APPLICATION_TAG_EXCEPTION = "APP_TAG_EXCEPTION"
        private const val APPLICATION_MESSAGE = "APP_MESSAGE"
        private const val MODULE = " - Module: "
        private const val MILLI_SECONDS_BEFORE_KILL_APP = 300L
        private const val INTERACTION_NAME = "INTERACTION_NAME"
        private const val EXIT_PROCESS_STATUS = 10
        private const val TAG_OWNER = "Trace Owner"
    }
}
