/*
 * Drives the real app start, from launching the splash screen, against a LocalBackend and checks
 * what the services do on the way. It checks the headers on the app's calls and the token renewal
 * after an expired token, that tracked events reach the EventProvider subscription, and that the
 * favourites and shop list job services turn their intents into tracked events. It also checks
 * that the integrity diagnostics produce an encoded result once their flag is on, and that each
 * button of the logger's debug screen shows its fragment. Each test installs the backend on the
 * application first, and tearDown uninstalls it and clears the diagnosis flag so later tests start
 * from the default.
 */
package com.renretix.servicecore

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.app.JobIntentService
import androidx.fragment.app.Fragment
import com.renretix.R
import com.renretix.access.splash.SplashActivity
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.di.ext.getKoin
import com.renretix.gtmtracking.favorites.FavoritesDispatcher
import com.renretix.gtmtracking.favorites.GTMFavoritesService
import com.renretix.gtmtracking.shoplist.GTMShopListService
import com.renretix.gtmtracking.shoplist.ShopListDispatcher
import com.renretix.infosec.utils.Infosec
import com.renretix.servicecore.internal.utils.DebugManager
import com.renretix.infosec.utils.InfosecFwfFlags
import com.renretix.infosec.utils.InfosecImpl
import com.renretix.logger.commons.flows.LoggerFlows
import com.renretix.logger.view.debug.DeeplinkFragment
import com.renretix.logger.view.debug.ExceptionFragment
import com.renretix.logger.view.debug.FwfFragment
import com.renretix.logger.view.debug.LoggerActivity
import com.renretix.logger.view.debug.PerformanceTraceFragment
import com.renretix.logger.view.debug.RequestFragment
import com.renretix.logger.view.debug.TrackingFragment
import com.renretix.tracking.internal.EventProvider
import com.renretix.tracking.internal.TrackedEvent
import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.model.db.FWFResult
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The services' jobs under the app's start (RenreTix with every part's modules): the token and headers of the
 * app's calls, its analytics, the background analytics services, the integrity checks and the logger's screens.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class ServicesStartTest {

    /**
     * Canned answers keyed by name: the apiToken answer carries the renewed token, and the init
     * answer carries a start token and one country. Renewal can be told apart because the two
     * tokens differ.
     */
    private val server = LocalBackend(
        listOf(
            "apiToken" to """{"token":"Bearer fresh-token"}""",
            "init" to """{"loginSystemResult":{"apiToken":"Bearer start-token"},"countries":[{"id":1,"name":"Uruguay","url":"uy"}]}"""
        )
    )
    /**
     * A getter, so every use reads the application Robolectric holds for the running test rather
     * than one captured when the instance was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Setting the root-diagnosis flag back to null undoes the override made in the integrity
        // test, so that flag does not leak into later tests.
        FunWithFlags.getInstance().setFeature(InfosecFwfFlags.FLAG_PERFORM_ROOT_DIAGNOSIS.key, null)
        server.uninstall()
    }

    private fun startSplash() = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()

    @Test
    fun theAppsCallsCarryItsHeadersAndAnExpiredTokenIsRenewedOnce() {
        // the first initial-data call finds the token expired: the server answers 403 INVALID_TOKEN once
        var expired = true
        // Answers 403 with an INVALID_TOKEN body to the first initialData request only, without
        // calling proceed, so the backend never records that rejected call.
        val expiredOnce = Interceptor { chain ->
            if (expired && chain.request().url.encodedPath.endsWith("/initialData")) {
                // Flipping the captured flag before answering is what limits the expiry to one
                // call; every later initialData request goes on down the chain.
                expired = false
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(403).message("-")
                    .body("""{"code":"INVALID_TOKEN"}""".toResponseBody(null)).build()
            } else chain.proceed(chain.request())
        }
        // The backend must be installed before the DebugManager override is loaded and the splash
        // starts, because the clients built during the start take their interceptors then.
        server.install(app)
        // the app's service clients take the debug interceptors when they are built
        app.getKoin().loadModules(listOf(module(override = true) {
            single<DebugManager> {
                object : DebugManager {
                    override fun initServices(context: Application) = Unit
                    /**
                     * expiredOnce is added before the server interceptor, so it sees each request
                     * first and can cut the chain short for the expired call.
                     */
                    override fun attachHttpInterceptors(clientBuilder: OkHttpClient.Builder) {
                        clientBuilder.addInterceptor(expiredOnce).addInterceptor(server)
                    }
                }
            }
        }))

        // Launching the splash screen with ACTION_MAIN runs the app's start, including the appInit
        // and initialData calls that the asserts below read.
        startSplash()
        // The condition asks for at least one initialData request reaching the backend, and with
        // expiredOnce in front that can only be the retried call.
        LocalBackend.waitFor { server.requests.count { it.url.encodedPath.endsWith("/initialData") } >= 1 }

        // The appInit request must carry the application's package name as the white-label id and
        // a non-empty app version header.
        val init = server.requests.first { it.url.encodedPath.endsWith("/appInit") }
        assertEquals(app.packageName, init.header("Peya-WhiteLabel-ID"))
        assertTrue(init.header("Peya-App-Version")!!.isNotEmpty())
        assertTrue(server.asked("/apiToken"))
        // The first initialData request the backend recorded is the retry after renewal. Its
        // Authorization header must be "fresh-token", which is the served "Bearer fresh-token"
        // without its prefix.
        val retried = server.requests.first { it.url.encodedPath.endsWith("/initialData") }
        assertEquals("fresh-token", retried.header("Authorization"))
    }

    @Test
    fun theAppsEventsReachTheTrackingSender() {
        server.install(app)
        // The subscription is opened before the start so that events sent during the splash are
        // not missed.
        val events = app.getKoin().get<EventProvider>().subscribe()

        startSplash()
        val sent = mutableListOf<TrackedEvent>()
        // Each pass drains at most one event into sent and stops once an app.launch event is among
        // them. Events of other types are kept, so the assert message can list every type seen.
        LocalBackend.waitFor { events.tryReceive().getOrNull()?.let { sent += it }; sent.any { it.type == "app.launch" } }

        assertTrue(sent.map { it.type }.toString(), sent.any { it.type == "app.launch" })
        // Cancelling the subscription releases it once the test has what it needs.
        events.cancel()
    }

    @Test
    fun favouritesAndShopListAnalyticsRunInTheirBackgroundServices() {
        server.install(app)
        val events = app.getKoin().get<EventProvider>().subscribe()
        listOf(GTMFavoritesService::class.java, GTMShopListService::class.java).forEach {
            // Each of the two services must be declared with the BIND_JOB_SERVICE permission,
            // which a JobIntentService needs to run as a job.
            assertEquals("android.permission.BIND_JOB_SERVICE", app.packageManager.getServiceInfo(ComponentName(app, it), 0).permission)
        }

        // the favourites screen's dispatcher hands the click to its service, which the system runs as a job
        FavoritesDispatcher(app).clicked(7L, true, "shop_list")
        // The work intent mirrors the click's arguments: shop 7, added true, origin "shop_list".
        val work = Intent(GTMFavoritesService.Events.FAV_CLICKED).putExtra("shop", 7L).putExtra("added", true).putExtra("origin", "shop_list")
        val service = Robolectric.buildService(GTMFavoritesService::class.java).create().get()
        // onHandleWork is protected in JobIntentService, so it is reached by reflection and made
        // accessible. Calling it directly runs the service's handling on the test thread without a
        // job scheduler.
        val handleWork = JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
        handleWork.invoke(service, work)

        var sent: TrackedEvent? = null
        // The elvis keeps the first favorites event once found. Events of other types are read and
        // dropped while the wait goes on.
        LocalBackend.waitFor { sent = sent ?: events.tryReceive().getOrNull()?.takeIf { it.type == "favorites" }; sent != null }
        // Shop 7L is expected as the string "7", and added = true is expected as the action "add".
        assertEquals("7", sent!!.data["shopId"])
        assertEquals("add", sent!!.data["action"])

        // the shop list's header, opened with the GPS on, goes the same way through the shop list's service
        ShopListDispatcher(app).headerLocationOpen(true)
        val header = Intent(GTMShopListService.Events.HEADER_LOCATION_OPEN_EVENT).putExtra(GTMShopListService.Constants.GPS_ACTIVE, true)
        handleWork.invoke(Robolectric.buildService(GTMShopListService::class.java).create().get(), header)
        // Clearing the result stops the favorites event found above from ending the next wait at
        // once.
        sent = null
        LocalBackend.waitFor { sent = sent ?: events.tryReceive().getOrNull()?.takeIf { it.type == "shop_list.header_location_open" }; sent != null }
        // GPS_ACTIVE = true in the intent must arrive as the boolean gps data value.
        assertEquals(true, sent!!.data["gps"])
        events.cancel()
    }

    @Test
    fun theIntegrityChecksOfTheStartEncodeEachCheck() {
        server.install(app)
        val infosec = app.getKoin().get<Infosec>()
        // Before the diagnosis flag is switched on, the encoded result reads "Disabled".
        assertEquals("Disabled", infosec.getDiagnosticsResultBase64Representation())

        FunWithFlags.getInstance().setFeature(InfosecFwfFlags.FLAG_PERFORM_ROOT_DIAGNOSIS.key, FWFResult(true, null, null, false))
        infosec.initDiagnostics()
        // initDiagnostics starts its work as a job, so the test joins it before reading the
        // result. The cast reaches that job, and if no job was started the !! fails the test.
        runBlocking { (infosec as InfosecImpl).diagnosticJob!!.join() }

        val result = infosec.getDiagnosticsResultBase64Representation()
        // The result must be none of the three status strings and must not be blank, which leaves
        // an actual encoded result. The result itself is the failure message.
        assertTrue(result, result !in listOf("Disabled", "Not completed", "Error") && result.isNotBlank())
    }

    @Test
    fun theLoggersDebugScreenShowsEachLog() {
        server.install(app)
        val splash = startSplash()
        app.getKoin().get<LoggerFlows>().gotoDebugActivity(splash)
        // nextStartedActivity returns null once the started intents are used up, so the sequence
        // collects all of them in order.
        val started = generateSequence { shadowOf(splash).nextStartedActivity }.toList()
        // Only the last started activity is checked, so activities started earlier during the
        // splash do not affect the result.
        val opened = started.lastOrNull()
        assertEquals(started.map { it.toUri(0) }.toString(), LoggerActivity::class.java.name, opened?.component?.className)
        val screen = Robolectric.buildActivity(LoggerActivity::class.java, opened!!).setup().get()

        val shown = mapOf(
            R.id.loggerRequests to RequestFragment::class.java,
            R.id.loggerTracking to TrackingFragment::class.java,
            R.id.loggerFwf to FwfFragment::class.java,
            R.id.loggerExceptions to ExceptionFragment::class.java,
            R.id.loggerPerformance to PerformanceTraceFragment::class.java,
            R.id.loggerDeeplinks to DeeplinkFragment::class.java
        ).map { (button, fragment) ->
            screen.findViewById<View>(button).performClick()
            // Running the pending main-looper tasks applies the click's fragment change before the
            // container is read.
            shadowOf(Looper.getMainLooper()).idle()
            val current: Fragment? = screen.supportFragmentManager.findFragmentById(R.id.loggerContainer)
            // A button counts as shown only when the container holds exactly that fragment class
            // and the fragment's view has been created.
            fragment to (current?.javaClass == fragment && current.view != null)
        }
        // The message lists each fragment with its result, so a failure names the buttons that
        // showed nothing.
        assertTrue(shown.toString(), shown.all { it.second })
    }
}
