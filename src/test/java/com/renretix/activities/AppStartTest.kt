package com.renretix.activities

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.renretix.access.splash.SplashActivity
import com.renretix.di.ext.getKoin
import com.renretix.services.core.connection.PeYaOkHttpClient
import android.app.Application
import com.renretix.servicecore.internal.utils.DebugManager
import okhttp3.Interceptor
import com.renretix.location_core.businesslogic.entities.LastUsedAddress
import com.renretix.location_core.businesslogic.entities.LastUsedAddressType
import com.renretix.location_core.services.datasoruce.LastUsedAddressDataSource
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Coordinates
import com.renretix.models.models.location.Country
import com.renretix.shoplist.ui.activity.LauncherActivity
import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.model.db.FWFResult
import kotlinx.coroutines.runBlocking
import org.koin.dsl.module
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import com.renretix.di.context.PeyaGlobalContext
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.junit.runners.model.FrameworkMethod
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicBoolean
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app starts as a user starts it: the Application the manifest names (RenreTix: Koin with every part's
 * modules, then the Dagger wrapper), the launcher screen (the splash, which runs the app init) and then the home.
 * The services' calls are answered on this machine by an interceptor on the app's own HTTP clients.
 */
@RunWith(AppStartTest.DeviceStartRunner::class)
@Config(application = RenreTix::class)
class AppStartTest {

    /**
     * Starts the application as the device does: the content providers of the manifest (Firebase's init provider
     * among them) are created before the Application's onCreate. Robolectric leaves that to its simulator, so the
     * runner turns it on for this test's sandbox only.
     */
    class DeviceStartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            installContentProviders((sandbox as AndroidSandbox).testEnvironment, true)
            // a fresh process: a Koin container or a logger an earlier test of the run left started would take the
            // app's modules or set-up a second time
            val loader = sandbox.robolectricClassLoader
            loader.loadClass("com.renretix.di.context.PeyaGlobalContext").let { context ->
                context.getMethod("stop").invoke(context.getField("INSTANCE").get(null))
            }
            loader.loadClass("com.renretix.logger.businesslogic.configuration.LoggerManager").let { logger ->
                (logger.getDeclaredField("initialized").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
                (logger.getDeclaredField("reportHandlerConfigurationList").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
            }
            super.beforeTest(sandbox, method, bootstrappedMethod)
        }

        override fun finallyAfterTest(method: FrameworkMethod) {
            installContentProviders((getSandbox(method) as AndroidSandbox).testEnvironment, false)
            super.finallyAfterTest(method)
        }

        private fun installContentProviders(environment: Any, install: Boolean) {
            environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.java).invoke(environment, install)
        }
    }

    private val requests = mutableListOf<Request>()

    private val server = Interceptor { chain ->
        val request = chain.request()
        requests += request
        val path = request.url.encodedPath
        val (code, body) = when {
            path.contains("init", ignoreCase = true) -> 200 to
                """{"loginSystemResult":{"apiToken":"Bearer start-token"},"countries":[{"id":1,"name":"Uruguay","url":"uy"}]}"""
            else -> 404 to "{}"
        }
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("-")
            .body(body.toResponseBody(null)).build()
    }

    /** The services answer on other threads: the main looper runs their callbacks until [done] or 10 s. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @After
    fun tearDown() {
        FunWithFlags.getInstance().setFeature(ADDRESS_PERSISTENCE, null)
        PeYaOkHttpClient.client.interceptors().remove(server)
        PeyaGlobalContext.stop()
    }

    @Test
    fun theAppStartsFromItsApplicationThroughTheSplashToTheHome() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is RenreTix)
        assertEquals(RenreTix::class.java.name, app.packageManager.getApplicationInfo(app.packageName, 0).className)
        assertTrue((app as RenreTix).daggerWrapper.uiComponent != null)
        PeYaOkHttpClient.client.addInterceptor(server)
        app.getKoin().get<OkHttpClient.Builder>(named("dagger_http")).addInterceptor(server)
        // the app init's client takes its extra interceptors from the debug manager
        app.getKoin().loadModules(listOf(module(override = true) {
            single<DebugManager> {
                object : DebugManager {
                    override fun initServices(context: Application) = Unit
                    override fun attachHttpInterceptors(clientBuilder: OkHttpClient.Builder) {
                        clientBuilder.addInterceptor(server)
                    }
                }
            }
        }))

        // a returning user: the address used last (kept while the address-persistence flag is on) gives the location
        FunWithFlags.getInstance().setFeature(ADDRESS_PERSISTENCE, FWFResult(true, null, null, false))
        runBlocking {
            app.getKoin().get<LastUsedAddressDataSource>().saveLasUsedAddress(
                LastUsedAddress(
                    coordinates = Coordinates(-34.9, -56.16),
                    city = City().apply { id = 1; name = "Montevideo" },
                    country = Country(id = 1, code = "UY", url = "uy"),
                    searchType = LastUsedAddressType.GEO_LOCATION_SEARCHED
                )
            )
        }

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // the splash runs the app init: the init call, then the initial data of the stored country, then the location
        // (the address used last) and opens the home
        waitFor { requests.any { it.url.encodedPath.endsWith("/initialData") } }
        assertEquals("POST", requests.first().method)
        assertTrue(requests.first().url.encodedPath.endsWith("/appInit"))
        assertTrue(requests.any { it.url.encodedPath.endsWith("/initialData") })
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        val home = shadowOf(splash).nextStartedActivity
        assertEquals(LauncherActivity::class.java.name, home.component!!.className)
        waitFor { splash.isFinishing }
        assertTrue(splash.isFinishing)
    }

    private companion object {
        const val ADDRESS_PERSISTENCE = "loc-and-address-persistence"
    }
}
