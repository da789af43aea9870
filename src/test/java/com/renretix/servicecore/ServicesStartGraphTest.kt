/*
 * Runs the start sequence inside Robolectric, then asks Koin for every definition in the root
 * scope and collects the root cause of each one that cannot be built. The order is fixed: ModelsDI
 * first, then startKoinPeya with networkModule and the test's appModule, then CommonsDI, the
 * logger and each part's init. Koin, the global context and the logger live for the whole process.
 * For that reason, both the test and tearDown stop the global context and Koin and reset two
 * private static fields of LoggerManager, so each test starts from an empty graph.
 */
package com.renretix.servicecore

import com.renretix.command.LoggerFlowsImpl
import com.renretix.commons.di.CommonsDI
import com.renretix.commons.flows.main.ApplicationFlows
import com.renretix.commons.properties.AppPlatform
import com.renretix.commons.properties.AppProperties
import com.renretix.commons.properties.SessionProperties
import com.renretix.commons.properties.UserProperties
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.fwf.FwfProperties
import com.renretix.global.properties.SessionPropertiesImpl
import com.renretix.fwf.di.FwfDI
import com.renretix.infosec.provider.InfosecDI
import com.renretix.logger.businesslogic.configuration.LoggerManager
import com.renretix.logger.businesslogic.configuration.handler.ApplicationConfiguration
import com.renretix.logger.commons.flows.LoggerFlows
import com.renretix.models.koin.ModelsDI
import com.renretix.performance.provider.PerformanceDI
import com.renretix.routing.businesslogic.legacy.LegacyDeeplinkDelegate
import com.renretix.routing.commons.DeeplinkLegacyNavigationResolver
import com.renretix.routing.di.RoutingDI
import com.renretix.servicecore.internal.core.ServiceProperties
import com.renretix.servicecore.internal.core.errors.ErrorUIHandler
import com.renretix.servicecore.koin.ServicesDI
import com.renretix.servicecore.koin.networkModule
import com.renretix.tracking.internal.TrackingProperties
import com.renretix.tracking.provider.TrackingDI
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start as PeyaDI runs it for this part: the app's modules with networkModule, the logger, then
 * ServicesDI, TrackingDI, RoutingDI, FwfDI, InfosecDI and PerformanceDI. Every definition they
 * declare must be buildable from what is loaded; the app's own properties and flows (the shell's
 * appModule and flowsImplModule) are given here.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesStartGraphTest {

    @After
    fun tearDown() {
        // Stops things in the same order the test uses at its start.
        PeyaGlobalContext.stop()
        stopKoin()
        resetLogger()
    }

    /** The logger is a process-wide singleton: the test starts it afresh and leaves it unstarted. */
    private fun resetLogger() {
        // Reads a private static field of LoggerManager by reflection; get(null) works only
        // because the field is static. The flag initialized is set back to false and the handler
        // configuration list is emptied, so init can run again.
        fun field(name: String) = LoggerManager::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null)
        (field("initialized") as AtomicBoolean).set(false)
        (field("reportHandlerConfigurationList") as MutableList<*>).clear()
    }

    @Test
    fun everyDefinitionOfThePartsDiEntriesResolves() {
        val app = RuntimeEnvironment.getApplication()
        // Cleans up first, in case an earlier test left Koin, the global context or the logger
        // running.
        PeyaGlobalContext.stop()
        stopKoin()
        resetLogger()
        // ModelsDI runs before Koin is started with startKoinPeya.
        ModelsDI.init(app)
        startKoinPeya {
            androidContext(app)
            // appModule supplies the properties and flows that the parts expect the app to
            // provide.
            modules(listOf(networkModule, appModule))
        }
        CommonsDI.init(app)
        // The logger gets its configuration and application before init is called.
        LoggerManager.addReportHandlerConfiguration(ApplicationConfiguration(true)).setApplication(app)
        LoggerManager.init()
        ServicesDI.init(app)
        TrackingDI.init(app)
        RoutingDI.init(app)
        FwfDI.init(app)
        InfosecDI.init(app)
        PerformanceDI.init(app)

        // Reads Koin's internal root-scope definitions, so every declared definition is checked,
        // not only those that some other test asks for.
        val koin = PeyaGlobalContext.get().koin
        // Each failure reads as the type's qualified name, the qualifier if there is one, then the
        // root cause's class and message.
        val failures = koin._scopeRegistry.rootScope._scopeDefinition.definitions.mapNotNull { definition ->
            try {
                // Resolved by primary type and qualifier, with no parameters.
                koin.get<Any>(definition.primaryType, definition.qualifier, null)
                null
            } catch (e: Throwable) {
                "${definition.primaryType.qualifiedName} ${definition.qualifier ?: ""}: ${rootCause(e)}"
            }
        }
        // An empty string is expected, so the assertion message lists every failing definition.
        assertEquals("", failures.joinToString("\n"))
        // The logger must still be initialised after all parts have loaded.
        assertTrue(LoggerManager.isInitialized())
    }

    private fun rootCause(e: Throwable): String {
        var cause = e
        // Walks down to the deepest cause, and stops at a cause that points to itself so the loop
        // always ends.
        while (cause.cause != null && cause.cause !== cause) cause = cause.cause!!
        return "${cause.javaClass.simpleName}: ${cause.message}"
    }

    /** What the shell's appModule and flowsImplModule bind for the parts. */
    private val appModule = module {
        // The same properties object answers every lookup.
        single<AppProperties> { properties }
        // UserProperties comes from proxy, so every method answers false, 0 or null.
        single<UserProperties> { proxy(UserProperties::class.java) }
        single<ServiceProperties> {
            object : ServiceProperties {
                /**
                 * The token is held in memory. It starts as null and keeps whatever saveApiToken
                 * last received.
                 */
                private var token: String? = null
                override fun getApiToken() = token
                override fun saveApiToken(apiToken: String?) { token = apiToken }
                override fun trackingValidationService() = "http://127.0.0.1:1/"
            }
        }
        single<TrackingProperties> {
            object : TrackingProperties {
                override var googleClientId = ""
                override fun inMemoryDatabase() = true
                override fun saveGoogleClientId(googleClientId: String) { this.googleClientId = googleClientId }
            }
        }
        single<FwfProperties> {
            object : FwfProperties {
                override val fwfToken = "token"
                override val apiVersion = "v1"
                override val databaseUrl = "http://127.0.0.1:1/"
                override val databaseToken = "db"
                override val userEmail = "user@test"
                override val userPassword = "secret"
                override val defaultRegion = "us"
                override val isOfflineMode = true
                override val isDynamicRegionEnabled = false
            }
        }
        single<ErrorUIHandler> {
            object : ErrorUIHandler {
                override fun noConnectionMessage() = "offline"
                override fun genericErrorMessage() = "error"
            }
        }
        single<LoggerFlows> { LoggerFlowsImpl() }
        single<ApplicationFlows> { proxy(ApplicationFlows::class.java) }
        single<LegacyDeeplinkDelegate> { proxy(LegacyDeeplinkDelegate::class.java) }
        // Built from another definition through get(), so its dependency must resolve as well.
        single<SessionProperties> { SessionPropertiesImpl(get()) }
        single<DeeplinkLegacyNavigationResolver> { proxy(DeeplinkLegacyNavigationResolver::class.java) }
    }

    /**
     * Dynamic proxy for any interface: methods returning boolean give false, long gives 0L, int
     * gives 0, and everything else gives null.
     */
    private fun <T> proxy(type: Class<T>): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                java.lang.Long.TYPE -> 0L
                java.lang.Integer.TYPE -> 0
                else -> null
            }
        }
    )

    /**
     * isAppDebug is true here, unlike the stubs in the other tests.
     */
    private val properties = object : AppProperties {
        override fun appDBName() = "graph.db"
        override fun appParamId() = "param-id"
        override fun getAppName() = "Test"
        override fun getAppNotificationIcon() = 0
        override fun getAppPlatform() = AppPlatform.PEYA
        override fun isThisPlatform(platform: AppPlatform) = platform == AppPlatform.PEYA
        override fun getDeviceId() = "device-1"
        override fun getDeviceIdLegacy() = "legacy"
        override fun getDeviceData() = "data"
        override fun getSolidityFlavor() = "google"
        override fun getVersionCode() = 71L
        override fun getVersionName() = "7.1.0"
        override fun isAppDebug() = true
        override fun isDemoFlavor() = false
        override fun isNightFlavor() = false
        override fun shouldCallConfig() = false
    }
}
