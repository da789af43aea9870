/*
 * Tests of the validation map's view model, wired through its real Koin definitions but backed by
 * fake API clients, a proxied location repository and a recording tracker. Each test first sets
 * the fake answers. It then takes a fresh view model from the global context, reports a camera
 * idle and runs the main looper before it reads the status. The clients record every call in
 * `asked`, so the tests can check which client was asked, in what order and with which arguments.
 * `heldAnswers` keeps one client call suspended, so a test can make an earlier pin's answer arrive
 * after a later one.
 */
package com.renretix.location_flows

import android.os.Looper
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.location_flows.businesslogic.tracking.DialogAction
import com.renretix.location_flows.businesslogic.tracking.ModalLocationClick
import com.renretix.location_flows.businesslogic.tracking.handlers.ValidationMapTracking
import com.renretix.location_flows.businesslogic.viewmodels.map.ValidationMapViewModel
import com.renretix.location_flows.businesslogic.viewmodels.map.ValidationMapViewModel.ValidationMapStatus
import com.renretix.location_flows.di.GeoLocationRepositoryDefinition
import com.renretix.location_flows.di.ValidationMapViewModelDefinition
import com.renretix.location_flows.services.apiclient.GeoLocationApiClient
import com.renretix.location_flows.services.apiclient.GeoLocationApiClientLegacy
import com.renretix.location_flows.services.datasource.GeoLocationRemoteDataSource
import com.renretix.location_flows.services.dtos.ReverseGeoCodingResult
import com.renretix.location_flows.services.repositories.GeoLocationRepository
import com.renretix.models.errors.ServiceError
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Coordinates
import com.renretix.models.response.Response
import kotlinx.coroutines.CompletableDeferred
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * The validation map through the part's definitions: where the user leaves the pin, the address
 * there is asked for in the selected country; when no client finds one the failure is tracked and
 * told as coming from the gesture.
 */
@RunWith(RobolectricTestRunner::class)
class LocationValidationMapTest {

    /**
     * Each client call adds "current" or "legacy" with latitude, longitude and country id, in call
     * order. The entry is added after the answer is obtained, so a held call is recorded only once
     * its deferred completes. Tests compare this to exact lists, so an extra or reordered call
     * fails them.
     */
    private val asked = mutableListOf<String>()
    /**
     * This is read at call time, so a test may change it between idles. It defaults to a failure,
     * which makes the current client fail unless a test says otherwise.
     */
    private var currentAnswer: Response<ReverseGeoCodingResult> = Response.Failed(ServiceError())
    /**
     * This is the legacy client's answer, read at call time. It also defaults to a failure, so
     * with both defaults no client finds an address.
     */
    private var legacyAnswer: Response<ReverseGeoCodingResult> = Response.Failed(ServiceError())
    /**
     * Latitude and longitude of each reverse-geocoding failure the view model tracks, in order.
     */
    private val trackedFailures = mutableListOf<Pair<Double, Double>>()
    /**
     * Keyed by latitude alone, with exact Double equality. A current-client call at a held
     * latitude suspends until its deferred is completed. Calls at any other latitude use
     * `currentAnswer`.
     */
    private val heldAnswers = mutableMapOf<Double, CompletableDeferred<Response<ReverseGeoCodingResult>>>()

    /**
     * Only failures are recorded. The door-number modal callbacks do nothing, so tests cannot
     * observe them.
     */
    private val tracking = object : ValidationMapTracking {
        override fun trackEditDoorNumberModalLoaded() = Unit
        override fun trackEditDoorNumberModalClosed(dialogAction: DialogAction, modalLocationClick: ModalLocationClick) = Unit
        override fun trackReverseGeoCodingFailed(latitude: Double, longitude: Double) {
            trackedFailures += latitude to longitude
        }
    }

    /**
     * Any global context and Koin instance left by an earlier test are stopped first, so each test
     * starts from a new container holding only this module.
     */
    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(listOf(module {
                single<LocationDataRepository> {
                    // A dynamic proxy answers the named getters with fixed values and returns null
                    // for every other method. A non-nullable primitive getter outside this list
                    // would therefore fail on unboxing. The country id 2 appears as the third
                    // field of every `asked` entry.
                    Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocationDataRepository::class.java)) { _, method, _ ->
                        when (method.name) {
                            "getCountryId" -> 2L
                            "getCountryCode" -> "pa"
                            "getLatitude" -> -34.9
                            "getLongitude" -> -56.16
                            else -> null
                        }
                    } as LocationDataRepository
                }
                // The current client awaits the held answer for this latitude when there is one,
                // otherwise it returns `currentAnswer`.
                single<GeoLocationApiClient> {
                    object : GeoLocationApiClient {
                        override suspend fun reverseGeoCoding(latitude: Double, longitude: Double, countryId: Long) =
                            (heldAnswers[latitude]?.await() ?: currentAnswer).also { asked += "current $latitude,$longitude,$countryId" }
                    }
                }
                // The legacy client always returns `legacyAnswer` and records the call after
                // reading it.
                single<GeoLocationApiClientLegacy> {
                    object : GeoLocationApiClientLegacy {
                        override suspend fun reverseGeoCoding(latitude: Double, longitude: Double, countryId: Long) =
                            legacyAnswer.also { asked += "legacy $latitude,$longitude,$countryId" }
                    }
                }
                // The same `tracking` object is registered, so failures the view model reports
                // land in `trackedFailures`.
                single<ValidationMapTracking> { tracking }
                // The real remote data source is built from the two registered clients, so it is
                // the one choosing which client to ask.
                factory<GeoLocationRemoteDataSource> {
                    com.renretix.location_flows.services.datasource.GeoLocationRemoteDataSourceImpl(get(), get())
                }
                // The repository and view model use the production definitions. As factories, each
                // `get` builds a new instance.
                factory<GeoLocationRepository>(definition = GeoLocationRepositoryDefinition)
                factory<ValidationMapViewModel>(definition = ValidationMapViewModelDefinition)
            }))
        }
    }

    /**
     * Stops the context and Koin again, so no definition or fake state outlives the test.
     */
    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * Each call returns a new view model, because the definition is a factory.
     */
    private fun viewModel(): ValidationMapViewModel = PeyaGlobalContext.get().koin.get()

    /**
     * Reports the camera idle, then runs queued main-looper tasks so the lookup's work posted
     * there completes. It returns the latest status, or null. A call suspended on a held deferred
     * stays pending after this returns.
     */
    private fun ValidationMapViewModel.idleAt(lat: Double, lng: Double): ValidationMapStatus? {
        onCameraIdle(Coordinates(lat, lng))
        shadowOf(Looper.getMainLooper()).idle()
        return reverseGeoCodingResult.value
    }

    @Test
    fun thePinLeftByTheUserGetsTheAddressFoundThere() {
        // `optionalDoorNumber = true` is expected to surface as `streetNotRequired == true`, and
        // `areaId` 7 passes through unchanged.
        currentAnswer = Response.Success(
            ReverseGeoCodingResult(-34.91, -56.17, address = "Rivera 2020", street = "Rivera", optionalDoorNumber = true, areaId = 7L)
        )
        val viewModel = viewModel()

        // The cast throws ClassCastException if the lookup ended in any other status.
        val status = viewModel.idleAt(-34.91, -56.17) as ValidationMapStatus.OnGeoReverseSuccess

        // The current client succeeded, so the legacy client was never asked. The trailing 2 is
        // the repository's country id.
        assertEquals(listOf("current -34.91,-56.17,2"), asked)
        assertEquals("Rivera", status.reverseGeoCodedAddress.street)
        assertEquals(true, status.reverseGeoCodedAddress.streetNotRequired)
        assertEquals(7L, status.reverseGeoCodedAddress.areaId)
        // With the repository answering country code "pa", the tooltip is the centro_america
        // string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.location_flow_map_tooltip_title_centro_america), viewModel.getTooltipText())
    }

    @Test
    fun whenNoClientFindsAnAddressTheFailureIsTrackedAndToldAsFromTheGesture() {
        // Both clients keep their default failures here.
        val viewModel = viewModel()

        // When both clients fail, the status is the failure with `isFromGesture` true, compared by
        // equality.
        assertEquals(ValidationMapStatus.OnGeoReversFailure(isFromGesture = true), viewModel.idleAt(-34.0, -56.0))
        // The current client is asked first and the legacy client only after it fails, both with
        // the same coordinates and country id.
        assertEquals(listOf("current -34.0,-56.0,2", "legacy -34.0,-56.0,2"), asked)
        // One failure is tracked, with the pin's own coordinates.
        assertEquals(listOf(-34.0 to -56.0), trackedFailures)

        // The current client still fails, so the same view model now takes its address from the
        // legacy client's success.
        legacyAnswer = Response.Success(ReverseGeoCodingResult(-34.0, -56.0, street = "Colonia"))
        val status = viewModel.idleAt(-34.0, -56.0) as ValidationMapStatus.OnGeoReverseSuccess
        assertEquals("Colonia", status.reverseGeoCodedAddress.street)
    }

    @Test
    fun theAddressOfAnEarlierPinAnsweringLateLeavesTheLastPinsAddress() {
        // Only the first pin's latitude, -34.91, is held, so its lookup stays suspended.
        val late = CompletableDeferred<Response<ReverseGeoCodingResult>>()
        heldAnswers[-34.91] = late
        currentAnswer = Response.Success(ReverseGeoCodingResult(-34.92, -56.18, street = "Colonia"))
        val viewModel = viewModel()

        // The first idle leaves a lookup pending. The second idle, at -34.92, gets "Colonia" at
        // once.
        viewModel.idleAt(-34.91, -56.17)
        viewModel.idleAt(-34.92, -56.18)
        // The first pin's answer, "Rivera", arrives only after the second pin's answer has been
        // applied.
        late.complete(Response.Success(ReverseGeoCodingResult(-34.91, -56.17, street = "Rivera")))
        shadowOf(Looper.getMainLooper()).idle()

        // The status must still show "Colonia", so the late answer for the earlier pin does not
        // replace the last pin's address.
        val status = viewModel.reverseGeoCodingResult.value as ValidationMapStatus.OnGeoReverseSuccess
        assertEquals("Colonia", status.reverseGeoCodedAddress.street)
    }
}
