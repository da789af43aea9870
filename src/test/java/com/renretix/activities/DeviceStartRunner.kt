package com.renretix.activities

import android.app.Activity
import android.app.ActivityThread
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.runners.model.FrameworkMethod
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.SandboxTestRunner
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method
import java.lang.reflect.Proxy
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
        resetKoinLazies(loader)
        // nor the sticky events of the app's event bus (the greeting a login leaves for the home)
        loader.loadClass("org.greenrobot.eventbus.EventBus").let { bus -> bus.getMethod("removeAllStickyEvents").invoke(bus.getMethod("getDefault").invoke(null)) }
        // nor the job enqueuers of an earlier start (each keeps that start's job scheduler)
        loader.loadClass("androidx.core.app.JobIntentService").let { jobs -> (jobs.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear() }
        // and what an earlier test's threads still posted to the main looper after its end is not run in this one
        loader.loadClass("org.robolectric.shadows.ShadowPausedLooper").getMethod("resetLoopers").invoke(null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    /** The screens a test leaves open end with it, as when the user leaves them, so their view models' polls and waits stop: after its own @After (whose LocalBackend.uninstall ends them first, while the app's Koin is there). */
    override fun getHelperTestRunner(bootstrappedTestClass: Class<*>): SandboxTestRunner.HelperTestRunner =
        object : HelperTestRunner(bootstrappedTestClass) {
            @Deprecated("JUnit's own")
            override fun withAfters(method: FrameworkMethod, target: Any, statement: Statement): Statement {
                val afters = super.withAfters(method, target, statement)
                return object : Statement() {
                    override fun evaluate() = try {
                        afters.evaluate()
                    } finally {
                        bootstrappedTestClass.classLoader.loadClass("com.renretix.activities.DeviceStartRunnerKt").getMethod("endOpenScreens").invoke(null)
                    }
                }
            }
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

    /**
     * Some parts' DI objects keep what they take from the app's Koin (the "deeplinkHandlers" list, the component
     * types) in a static lazy. In a process their first start resolves it once; a later start's Koin makes new
     * ones, which their lazies would never see. Each one that was resolved resolves again from the coming start.
     */
    private fun resetKoinLazies(loader: ClassLoader) {
        val uninitialized = loader.loadClass("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null)
        val function0 = loader.loadClass("kotlin.jvm.functions.Function0")
        for ((holder, property, type, qualifier) in KOIN_LAZIES) {
            val lazy = loader.loadClass(holder).getDeclaredField("$property\$delegate").apply { isAccessible = true }.get(null)
            val value = lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }
            if (value.get(lazy) === uninitialized) continue
            val fromCurrentKoin = Proxy.newProxyInstance(loader, arrayOf(function0)) { proxy, method, args ->
                when (method.name) {
                    "invoke" -> {
                        val koin = loader.loadClass("com.renretix.di.context.PeyaGlobalContext").getMethod("get").invoke(null)
                            .let { it.javaClass.getMethod("getKoin").invoke(it) }
                        val named = qualifier?.let {
                            loader.loadClass("org.koin.core.qualifier.QualifierKt").getMethod("named", String::class.java).invoke(null, it)
                        }
                        val kClass = loader.loadClass("kotlin.jvm.internal.Reflection")
                            .getMethod("getOrCreateKotlinClass", Class::class.java).invoke(null, loader.loadClass(type))
                        koin.javaClass.getMethod("get", loader.loadClass("kotlin.reflect.KClass"),
                            loader.loadClass("org.koin.core.qualifier.Qualifier"), function0).invoke(koin, kClass, named, null)
                    }
                    "equals" -> proxy === args[0]
                    "hashCode" -> System.identityHashCode(proxy)
                    else -> "$holder.$property"
                }
            }
            lazy.javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(lazy, fromCurrentKoin)
            value.set(lazy, uninitialized)
        }
    }

    private fun installContentProviders(environment: Any, install: Boolean) {
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.java).invoke(environment, install)
    }
}

/** Pauses, stops and destroys each activity still open in the test's process (run in its sandbox, on its main thread). */
fun endOpenScreens() {
    val thread = ActivityThread.currentActivityThread() ?: return
    val records = ActivityThread::class.java.getDeclaredField("mActivities").apply { isAccessible = true }.get(thread) as Map<*, *>
    val activityOf = ActivityThread.ActivityClientRecord::class.java.getDeclaredField("activity").apply { isAccessible = true }
    val performStop = Activity::class.java.getDeclaredMethod("performStop", Boolean::class.java, String::class.java).apply { isAccessible = true }
    val instrumentation = InstrumentationRegistry.getInstrumentation()
    records.values.mapNotNull { activityOf.get(it) as Activity? }.filter { !it.isDestroyed }.forEach { screen ->
        val state = (screen as? LifecycleOwner)?.lifecycle?.currentState ?: Lifecycle.State.RESUMED
        shadowOf(Looper.getMainLooper()).runPaused {
            if (state.isAtLeast(Lifecycle.State.RESUMED)) instrumentation.callActivityOnPause(screen)
            if (state.isAtLeast(Lifecycle.State.STARTED)) performStop.invoke(screen, true, "stop")
            instrumentation.callActivityOnDestroy(screen)
        }
    }
}

private data class KoinLazy(val holder: String, val property: String, val type: String, val qualifier: String?)

private const val HANDLERS = "deeplinkHandlers"
private val KOIN_LAZIES = listOf(
    KoinLazy("com.renretix.checkout.di.CheckoutDI", "deepLinkHandlers", "java.util.List", HANDLERS),
    KoinLazy("com.renretix.search.di.SearchModuleDI", "deepLinkHandlers", "java.util.List", HANDLERS),
    KoinLazy("com.renretix.raf.di.RafDI", "deepLinkHandlers", "java.util.List", HANDLERS),
    KoinLazy("com.renretix.my_account.di.MyAccountDI", "deepLinkHandlers", "java.util.List", HANDLERS),
    KoinLazy("com.renretix.chat.di.ChatDI", "deepLinkHandlers", "java.util.List", HANDLERS),
    KoinLazy("com.renretix.shoplist.di.ShopListDI", "handlers", "java.util.List", HANDLERS),
    KoinLazy("com.renretix.useraccount.v1.infrastructure.di.UserAccountDI", "deepLinkHandlers", "java.util.List", HANDLERS),
    KoinLazy("com.renretix.ncr_banners.di.BrandedBannerDI", "deepLinkHandlers", "java.util.List", HANDLERS),
    KoinLazy("com.renretix.helpcenter.di.HelpCenterDI", "deepLinkHandlers", "java.util.List", HANDLERS),
    KoinLazy("com.renretix.shoplist.di.ShopListDI", "componentTypeProvider",
        "com.renretix.shoplist.alchemist.core.manager.ComponentTypeProvider", null),
    KoinLazy("com.renretix.orderstatus.di.OrderStatusDI", "componentTypeProvider",
        "com.renretix.core.backendframework.ui.manager.ComponentTypeProvider", null)
)
