/*
 * Runs the real tracking wiring from TrackingDI against a local Koin graph and checks what one
 * sent event carries at each stage. ModelsDI, startKoinPeya with this file's dependencies,
 * LoggerDI and TrackingDI are set up in that order, then a country is selected and the
 * EventProvider subscription is opened before anything is sent. The event is read from that
 * subscription, the validation request from the interceptor's list, and the logged verdict from
 * EventMemoryStorage, and each read goes through until, which polls while draining the main
 * looper. AppProperties marks the build as both debug and demo, which is why a validation request
 * and a stored entry are both expected.
 */
package com.renretix.tracking

import android.os.Looper
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.renretix.commons.properties.AppPlatform
import com.renretix.commons.properties.AppProperties
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.koin.ModelsDI
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Country
import com.renretix.logger.businesslogic.entities.EventTracking
import com.renretix.logger.businesslogic.storage.dao.EventMemoryStorage
import com.renretix.logger.di.LoggerDI
import com.renretix.servicecore.koin.NetworkModule
import com.renretix.tracking.core.ExternalProperty
import com.renretix.tracking.core.Global
import com.renretix.tracking.internal.EventProvider
import com.renretix.tracking.internal.TrackedEvent
import com.renretix.tracking.internal.TrackingProperties
import com.renretix.tracking.provider.TrackingDI
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * TrackingDI wires the sender: an event sent through TrackingManager reaches the event provider
 * with the platform data, the globals (real ones before the fallback ones) and the external
 * properties kept in the tracking database; a demo build asks the validation service about it and a
 * debug build keeps the event with the verdict in the logger's store.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesTrackingSenderTest {

    /**
     * Requests seen by the interceptor, which runs on OkHttp's threads; every access is
     * synchronised on this list.
     */
    private val validated = mutableListOf<Request>()

    @Before
    fun setUp() {
        // Stops any global context or Koin left by another test, so this test's startKoinPeya
        // begins from nothing.
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @After
    fun tearDown() {
        // TrackingManager is a shared object holding the sender that TrackingDI installed, so it
        // is cleared along with the DI containers.
        TrackingManager.clear()
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun sentEventCarriesGlobalsPlatformDataAndStoredExternalProperties() {
        val app = RuntimeEnvironment.getApplication()
        ModelsDI.init(app)
        startKoinPeya {
            androidContext(app)
            modules(dependencies)
        }
        LoggerDI.init(app)
        TrackingDI.init(app)
        val koin = PeyaGlobalContext.get().koin
        // The selected country is what later appears as locationCountry ("Uruguay") in the event
        // data.
        koin.get<LocationDataRepository>().setSelectedCountry(Country(id = 3, code = "uy", name = "Uruguay"))
        val subscription = koin.get<EventProvider>().subscribe()

        // setExternalProperty is a suspend function, so it runs under runBlocking; the value is
        // stored for the CHANNEL property with "shoplist" as its owner.
        runBlocking { TrackingManager.setExternalProperty(ExternalProperty.CHANNEL, "pickup", "shoplist") }
        TrackingManager.setGlobal(Global.LOCATION_CITY, "Montevideo")
        // withExternalProperty(CHANNEL) pulls the stored value into the event, where it appears
        // under the key "channel".
        TrackingManager.createEvent("shop.clicked").addProperty("shopId", 7L)
            .withExternalProperty(ExternalProperty.CHANNEL).send()

        // The event provider is handed the event on the main thread.
        val event: TrackedEvent = until { subscription.tryReceive().getOrNull() }
        assertEquals("shop.clicked", event.type)
        assertEquals(7L, event.data["shopId"])
        assertEquals("pickup", event.data["channel"])
        assertEquals("Montevideo", event.data["locationCity"])
        assertEquals("Uruguay", event.data["locationCountry"])
        // The remaining keys are filled in by the sender: setupSource, installStore, and
        // locationLat as "not_yet", since no coordinates were set.
        assertEquals("GTM", event.data["setupSource"])
        assertEquals("com.android.vending", event.data["installStore"])
        assertEquals("not_yet", event.data["locationLat"])

        // singleOrNull waits until exactly one validation request has been recorded; more than one
        // would keep returning null until the time runs out.
        val url = until { synchronized(validated) { validated.singleOrNull() } }.url
        assertEquals("/validate", url.encodedPath)
        // The event name goes out with its dot turned into an underscore ("shop.clicked" becomes
        // "shop_clicked"), and the Long 7 property becomes the query value "7".
        assertEquals("shop_clicked", url.queryParameter("event"))
        assertEquals("7", url.queryParameter("shopId"))

        // A debug build keeps the event, with the service's verdict, for the logger's screens.
        val logged: EventTracking = until { synchronized(koin.get<EventMemoryStorage>().trackings) { koin.get<EventMemoryStorage>().trackings.firstOrNull() } }
        assertEquals("shop_clicked", logged.name)
        assertEquals(true, logged.valid)
    }

    /**
     * Polls read() for up to 10 seconds, idling the main looper before each try and sleeping 20 ms
     * between tries, and returns the first non-null value; if none arrives it fails with an
     * AssertionError.
     */
    private fun <T : Any> until(read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("nothing arrived in time")
    }

    /**
     * Records each request, then answers it locally with a 200 JSON body, so no call ever leaves
     * the process; the body's result and event fields feed the logged verdict.
     */
    private val answer = Interceptor { chain ->
        synchronized(validated) { validated += chain.request() }
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body("""{"result":true,"tracker":"gtm","event":"shop_clicked"}""".toResponseBody(null)).build()
    }

    /**
     * Test bindings that TrackingDI resolves: the app properties, tracking properties that ask for
     * an in-memory database, and the Retrofit instance named TRACKING_RETROFIT, whose base URL is
     * only used to build request URLs.
     */
    private val dependencies = module {
        single<AppProperties> { appProperties }
        single<TrackingProperties> {
            object : TrackingProperties {
                override var googleClientId = ""
                override fun inMemoryDatabase() = true
                override fun saveGoogleClientId(googleClientId: String) { this.googleClientId = googleClientId }
            }
        }
        single<Retrofit>(named(NetworkModule.TRACKING_RETROFIT)) {
            Retrofit.Builder().baseUrl("https://validation.test/")
                .client(OkHttpClient.Builder().addInterceptor(answer).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .build()
        }
    }

    /**
     * Fixed answers for every AppProperties member; isAppDebug and isDemoFlavor are both true,
     * which is what makes the test expect both the validation request and the stored entry.
     */
    private val appProperties = object : AppProperties {
        override fun appDBName() = "test.db"
        override fun appParamId() = "param"
        override fun getAppName() = "Test"
        override fun getAppNotificationIcon() = 0
        override fun getAppPlatform() = AppPlatform.DOMI
        override fun isThisPlatform(platform: AppPlatform) = platform == AppPlatform.DOMI
        override fun getDeviceId() = "device"
        override fun getDeviceIdLegacy() = "legacy"
        override fun getDeviceData() = "data"
        override fun getSolidityFlavor() = "solidity"
        override fun getVersionCode() = 71L
        override fun getVersionName() = "7.1.0"
        override fun isAppDebug() = true
        override fun isDemoFlavor() = true
        override fun isNightFlavor() = false
        override fun shouldCallConfig() = false
    }
}
