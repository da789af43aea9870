/*
 * Configures the logger singleton in a fixed order. setApplication() must come before init(), and
 * handler configurations and the shake flag are normally set first. init() builds the dependency
 * graph and attaches one ErrorHandler per enabled configuration to the shared report handler. It
 * then routes RxJava errors to that handler and optionally starts shake detection. The
 * builder-style methods return the object for chaining, and enableShake() and disableShake() also
 * act immediately once the logger is initialized.
 */
package com.renretix.logger.businesslogic.configuration

import android.app.Application

import com.renretix.commons.properties.AppProperties
import com.renretix.di.ext.getKoin
import com.renretix.logger.businesslogic.components.exception.ActivityHandlerLifeCycleObserver
import com.renretix.logger.businesslogic.components.shake.ShakeManager
import com.renretix.logger.businesslogic.configuration.handler.ApplicationConfiguration
import com.renretix.logger.businesslogic.configuration.handler.FabricConfiguration
import com.renretix.logger.businesslogic.configuration.handler.HandlerConfiguration
import com.renretix.logger.businesslogic.configuration.handler.NewRelicConfiguration
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.logger.businesslogic.report.handlers.ErrorHandler
import com.renretix.logger.businesslogic.report.handlers.FabricHandler
import com.renretix.logger.businesslogic.report.handlers.NewRelicHandler
import com.renretix.logger.businesslogic.report.handlers.application.ApplicationHandler
import com.renretix.logger.di.LoggerDI

import io.reactivex.plugins.RxJavaPlugins

import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object LoggerManager {
    /**
     * Tag under which errors from RxJavaPlugins are logged.
     */
    private const val RX_EXCEPTION = "RxUndeliverableException"

    private lateinit var application: Application

    /**
     * Set only at the end of init(), so a failure midway leaves it false.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Read only by init(), so configurations added afterwards never become handlers.
     */
    private val reportHandlerConfigurationList = mutableListOf<HandlerConfiguration>()
    private var enableShakeHandler = false

    private lateinit var reportHandler: ReportHandlerInterface
    private lateinit var shakeManager: ShakeManager

    /**
     * Maps an enabled configuration to its concrete handler by runtime type, fetching extra
     * dependencies from Koin. Disabled or unrecognized configurations yield null, which the caller
     * skips.
     */
    private fun getErrorHandler(handlerConfiguration: HandlerConfiguration) : ErrorHandler? {
        return if (handlerConfiguration.enabled) {
            when (handlerConfiguration) {
                is NewRelicConfiguration -> {
                    val appProperties = application.getKoin().get<AppProperties>()
                    val configuration = handlerConfiguration
                    NewRelicHandler(application, appProperties, configuration)
                }
                is FabricConfiguration -> {
                    val configuration = handlerConfiguration
                    FabricHandler(application, configuration)
                }
                is ApplicationConfiguration -> {
                    val configuration = handlerConfiguration
                    // Captures the default uncaught handler in place right now, so
                    // ApplicationHandler receives the one that existed before it.
                    val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                    val activityHandlerLifeCycleObserver = application.getKoin().get<ActivityHandlerLifeCycleObserver>()
                    ApplicationHandler(application, configuration, defaultUncaughtExceptionHandler, activityHandlerLifeCycleObserver)
                }
                else -> {
                    null
                }
            }
        } else null
    }

    private fun initReportHandler() {
        // Needs LoggerDI.init to have run, because the instance comes from the application's Koin
        // graph.
        reportHandler = application.getKoin().get()
    }

    private fun initShakeManager() {
        shakeManager = application.getKoin().get()
    }

    private fun registerRxErrorHandler() {
        // Replaces any global RxJava error handler set earlier. The lambda reads the lateinit
        // reportHandler when an error arrives, so initReportHandler must run first.
        RxJavaPlugins.setErrorHandler { e: Throwable -> reportHandler.logThrowableHandler(RX_EXCEPTION, e) }
    }

    private fun setInitialized() {
        initialized.set(true)
    }

    private fun setupReportHandler() {
        for (handlerConfiguration in reportHandlerConfigurationList) {
            val errorHandler = getErrorHandler(handlerConfiguration)
            if (errorHandler != null) {
                // Each handler is keyed by the reference from its own configuration.
                reportHandler.addHandler(errorHandler, errorHandler.configuration.reference)
            }
        }
        // A new random UUID is generated on every init() call.
        reportHandler.setXTraceId(UUID.randomUUID().toString())
    }

    private fun setupShakeManager() {
        // This applies only an enableShake() made before init(). Later calls are handled by
        // enableShake() itself.
        if (enableShakeHandler) {
            shakeManager.setup()
        }
    }

    fun init() {
        // Fails with IllegalArgumentException if setApplication() was never called.
        require(this::application.isInitialized) {
            "${javaClass.name} initializer error. You must set Application context before call init."
        }
        // A second successful init() fails here instead of registering the handlers again.
        require(!isInitialized()) {
            "${javaClass.name} initializer error. Logger was already initialized"
        }
        // Must come first, since every later step pulls objects from Koin.
        LoggerDI.init(application)

        initReportHandler()
        setupReportHandler()
        registerRxErrorHandler()

        initShakeManager()
        setupShakeManager()

        // Set last, so isInitialized() is true only after handlers and shake setup are done.
        setInitialized()
    }

    fun isInitialized(): Boolean = initialized.get()

    /**
     * Set the application context to the logger. You must call this method before calling [init].
     */
    fun setApplication(application: Application): LoggerManager {
        this.application = application
        return this
    }

    /**
     * Add the configuration of a report handler to the logger
     */
    fun addReportHandlerConfiguration(handlerConfiguration: HandlerConfiguration): LoggerManager {
        reportHandlerConfigurationList.add(handlerConfiguration)
        return this
    }

    /**
     * Enable the use of the shake sensor to open the Logger activity.
     */
    fun enableShake(): LoggerManager {
        enableShakeHandler = true
        // Before init(), only the flag is stored and init() applies it. After init(), the lateinit
        // shakeManager exists and is set up directly.
        if (isInitialized()) {
            shakeManager.setup()
        }
        return this
    }

    /**
     * Disable the use of the shake the phone to open the Logger activity.
     */
    fun disableShake(): LoggerManager {
        enableShakeHandler = false
        if (isInitialized()) {
            // Before init(), touching shakeManager would throw, so only the flag changes.
            shakeManager.clear()
        }
        return this
    }
}
