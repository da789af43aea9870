package com.renretix.activities

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Starts the application as the device does: the content providers of the manifest (Firebase's init provider
 * among them) are created before the Application's onCreate. Robolectric leaves that to its simulator, so the
 * runner turns it on for its test's sandbox only. Tests that run under the app's own start (RenreTix) use it with
 * `@Config(application = RenreTix::class)`.
 */
class DeviceStartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    /** The JVM's handler before the app installs its own (the logger's, which ends the process on a crash). */
    private var jvmUncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = null

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        jvmUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        installContentProviders((sandbox as AndroidSandbox).testEnvironment, true)
        // a fresh process: a Koin container or a logger an earlier test of the run left started would take the
        // app's modules or set-up a second time
        val loader = sandbox.robolectricClassLoader
        loader.loadClass("com.renretix.di.context.PeyaGlobalContext").let { context ->
            context.getMethod("stop").invoke(context.getField("INSTANCE").get(null))
        }
        loader.loadClass("org.koin.core.context.ContextFunctionsKt").getMethod("stopKoin").invoke(null)
        resetLogger(loader)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun finallyAfterTest(method: FrameworkMethod) {
        // the app's process ends with its test: its work still running on other threads must not end the test run
        Thread.setDefaultUncaughtExceptionHandler(jvmUncaughtExceptionHandler)
        // and a later test of the run starts its own logger
        resetLogger((getSandbox(method) as AndroidSandbox).robolectricClassLoader)
        installContentProviders((getSandbox(method) as AndroidSandbox).testEnvironment, false)
        super.finallyAfterTest(method)
    }

    private fun resetLogger(loader: ClassLoader) {
        loader.loadClass("com.renretix.logger.businesslogic.configuration.LoggerManager").let { logger ->
            (logger.getDeclaredField("initialized").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
            (logger.getDeclaredField("reportHandlerConfigurationList").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        }
    }

    private fun installContentProviders(environment: Any, install: Boolean) {
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.java).invoke(environment, install)
    }
}
