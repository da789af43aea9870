/*
 * Calls ShippingCostRepository.getShippingCost with a stubbed shipping service and a recording
 * tracking sender, and checks what reaches the caller and what is tracked. RxJava's schedulers are
 * set to trampoline, so the caller's callbacks and the tracking both run before the call returns.
 * Each test sets the answer the stubbed service returns, and the Koin context resolves that
 * service for ShippingCostManager. TrackingManager and Koin are set up in setUp and cleared in
 * tearDown.
 */
package com.renretix.services.restaurantmanager

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.gson.Gson
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.managers.LocationTrackingManager
import com.renretix.models.apidata.ShippingCostRequest
import com.renretix.models.results.ValidateCoordinatesResult
import com.renretix.servicecore.internal.scheduler.TaskSchedulerImpl
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.ExternalProperty
import com.renretix.tracking.core.Global
import com.renretix.tracking.googleanalytics.GoogleAnalyticsTrackingHelper
import com.renretix.tracking.internal.Sender
import com.renretix.tracking.internal.TrackingProperties
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A shop's shipping cost for a point: the shop's answer reaches the caller only with a delivery
 * time, and every answer (or failure) is tracked after the caller's callback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShippingCostRepositoryTest {

    /**
     * Each tracked event as its type and its data, in the order sent.
     */
    private val sent = mutableListOf<Pair<String, Map<String, Any?>>>()
    /**
     * Defaults to an empty stream; each test sets the answer before calling ask.
     */
    private var answer: Observable<ValidateCoordinatesResult> = Observable.empty()
    /**
     * The arguments of every request to the service, so the test can check how the request was
     * passed on.
     */
    private val asked = mutableListOf<Triple<Long?, String?, Double?>>()

    /**
     * Records the request and returns whatever answer the current test has set.
     */
    private val service = object : ShippingInfoForLocationService {
        override fun getShippingCost(shopId: Long?, point: String?, totalCost: Double?): Observable<ValidateCoordinatesResult> {
            asked += Triple(shopId, point, totalCost)
            return answer
        }
    }

    /**
     * Only send records anything; the remaining Sender members do nothing.
     */
    private val sender = object : Sender {
        override fun send(type: String, data: Map<String, Any?>, externalProperties: List<ExternalProperty>, sendTracking: Boolean) {
            sent += type to data
        }
        override suspend fun setExternalProperty(externalProperty: ExternalProperty, value: Any?, owner: String) = Unit
        override suspend fun setExternalProperties(vararg externalProperties: Pair<ExternalProperty, Any?>, owner: String) = Unit
        override fun setGlobal(type: Global, value: Any?) = Unit
        override fun setGlobals(vararg data: Pair<Global, Any?>) = Unit
        override fun logException(type: String, ex: Exception) = Unit
    }

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Any context left by an earlier test is stopped before Koin starts with the stubbed
        // service.
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        // The tracking manager is set up with the recording sender, and the Google Analytics
        // helper gets an empty client id.
        TrackingManager.init(sender, GoogleAnalyticsTrackingHelper(GoogleAnalytics.getInstance(app), object : TrackingProperties {
            override val googleClientId get() = ""
            override fun saveGoogleClientId(googleClientId: String) = Unit
        }))
        startKoinPeya {
            androidContext(app)
            modules(module {
                single<ShippingInfoForLocationService> { service }
                single { LocationTrackingManager() }
                // A factory, so each lookup builds a manager on the stubbed service resolved from
                // the single above.
                factory { ShippingCostManager(get()) }
            })
        }
    }

    @After
    fun tearDown() {
        // Clearing the tracking manager keeps the recording sender from being used by later tests.
        TrackingManager.clear()
        PeyaGlobalContext.stop()
        stopKoin()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Returns the result and the error the callbacks set; at most one of them is expected to be
     * non-null.
     */
    private fun ask(): Pair<ValidateCoordinatesResult?, Throwable?> {
        var result: ValidateCoordinatesResult? = null
        var error: Throwable? = null
        // Shop 12 with the point "-34.9,-56.1" and a total of 450.0 are the values every assert
        // below traces back to.
        ShippingCostRepository(TaskSchedulerImpl()).getShippingCost(
            ShippingCostRequest(12L, "-34.9,-56.1", 450.0), { result = it }, { error = it })
        return result to error
    }

    /**
     * Parses JSON with Gson, so fields the JSON leaves out keep their defaults in the result.
     */
    private fun result(json: String) = Gson().fromJson(json, ValidateCoordinatesResult::class.java)

    @Test
    fun `the shop's answer with a delivery time reaches the caller and is tracked with the point`() {
        answer = Observable.just(result("""{"deliver":true,"deliveryTime":"30 - 45","shippingAmount":55.0,"deliveryZoneId":7}"""))

        val (result, error) = ask()

        // The request must reach the service unchanged as shop id, point and total.
        assertEquals(Triple(12L, "-34.9,-56.1", 450.0), asked.single())
        assertEquals("30 - 45", result?.deliveryTime)
        assertEquals(null, error)
        // single() also checks that exactly one event was tracked.
        val (type, data) = sent.single()
        assertEquals("shipping_info_location_sent", type)
        assertEquals("12", data["shopId"])
        // The latitude is the part of the point before the comma, "-34.9".
        assertEquals("-34.9", data["locationLat"])
        assertEquals(true, data["shopDeliversToLocation"])
        // Numbers are tracked as strings: the amount 55.0 becomes "55.0", the zone id 7 becomes
        // "7" and the shop id 12 becomes "12".
        assertEquals("55.0", data["shopDeliveryFee"])
        assertEquals("7", data["deliveryZoneId"])
    }

    @Test
    fun `an answer without a delivery time is an error, and a failed request is tracked as not succeeded`() {
        // The answer has no deliveryTime, so it must go to the error callback with an
        // IllegalArgumentException while still being tracked as not delivering.
        answer = Observable.just(result("""{"deliver":false}"""))
        val (result, error) = ask()
        assertEquals(null, result)
        assertTrue(error is IllegalArgumentException)
        assertEquals(false, sent.single().second["shopDeliversToLocation"])

        // Cleared so that single() below sees only the failed request's event.
        sent.clear()
        // The service's stream fails, which goes down the repository's failure path.
        answer = Observable.error(java.io.IOException("offline"))
        val (_, failure) = ask()
        assertTrue(failure is java.io.IOException)
        assertEquals(false, sent.single().second["succeeded"])
        // The failure's event has succeeded set to false and carries no value for
        // shopDeliversToLocation.
        assertEquals(null, sent.single().second["shopDeliversToLocation"])
    }
}
