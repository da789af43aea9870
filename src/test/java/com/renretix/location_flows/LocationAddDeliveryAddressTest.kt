/*
 * Runs UserAddressFormActivity against a fake backend built from dynamic proxies. The form service
 * describes three text fields, of which street and door number are required. The address service
 * records each address sent and answers with an id. A stubbed feature-flag executor reports every
 * feature as disabled. The point chosen in the search is placed in LocationDataRepository before
 * the screen opens. The test waits for the form to load, then submits with the door number blank
 * and expects nothing to be sent. It then fills the form, submits again, and expects exactly one
 * address with that point and the screen finishing with RESULT_OK.
 */
package com.renretix.location_flows

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.models.fwf.FwfResult
import com.renretix.location_core.businesslogic.actions.ValidatePointsByUserAddressState
import com.renretix.location_core.businesslogic.actions.ValidatePointsResult
import com.renretix.location_core.di.LocationCoreDI
import com.renretix.location_core.services.apiclient.UserAddressService
import com.renretix.location_core.services.dtos.GetSavedAddressResult
import com.renretix.location_core.services.dtos.SaveAddressResult
import com.renretix.location_flows.bdui.core.FormComponentsType
import com.renretix.location_flows.bdui.core.FormContent
import com.renretix.location_flows.businesslogic.viewmodels.save_address.LoadAddressFormViewModel
import com.renretix.location_flows.di.LocationFlowsDI
import com.renretix.location_flows.services.apiclient.UserAddressFormService
import com.renretix.location_flows.view.activities.UserAddressFormActivity
import com.renretix.models.apidata.AddressDT
import com.renretix.models.enums.MapTrackingOrigin
import com.renretix.models.errors.ServiceError
import com.renretix.models.koin.ModelsDI
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Address
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.servicecore.internal.core.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClass

/**
 * Adding a delivery address from LocationFlowsDI: the form shows the fields the service describes,
 * a required field left blank keeps it from being sent, and the filled address is sent with the
 * point chosen in the search; the screen then closes with RESULT_OK.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationAddDeliveryAddressTest {

    /**
     * Holds every AddressDT that reached saveValidatedAddressAsync, in order.
     */
    private val sent = mutableListOf<AddressDT>()

    /**
     * Builds a dynamic proxy for T that passes the method name and its arguments to answer. A call
     * with no arguments gets an empty array rather than null.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a ?: arrayOf()) } as T

    /** The backend: the country's address form, and the user's addresses kept as they are sent. */
    private val apiClient = object : ApiClient {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any, M : KAnnotatedElement> create(service: KClass<T>, caller: M): T = when (service) {
            // Every method of the form service returns the same three fields. Only street and
            // doorNumber are required.
            UserAddressFormService::class -> proxy<UserAddressFormService> { _, _ ->
                listOf(
                    FormContent("street", FormContent.INPUT_TEXT, "Street", required = true),
                    FormContent("doorNumber", FormContent.INPUT_TEXT, "Number", required = true),
                    FormContent("notes", FormContent.INPUT_TEXT, "Notes")
                )
            }
            // The save call records the address and returns an id of 500 plus the count so far, so
            // the first save gets 501. Listing addresses returns an empty result, and every other
            // method returns null.
            UserAddressService::class -> proxy<UserAddressService> { name, args ->
                when (name) {
                    "saveValidatedAddressAsync" -> { sent += args[0] as AddressDT; SaveAddressResult(500L + sent.size) }
                    "getUserAddressesAsync" -> GetSavedAddressResult()
                    else -> null
                }
            }
            else -> error("no such service: $service")
        } as T

        override fun <M : KAnnotatedElement> getKnownErrors(caller: M) = null
    }

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        ModelsDI.init(app)
        startKoinPeya {
            androidContext(app)
            modules(module {
                single<ApiClient> { apiClient }
                // Every ApiManager method returns null.
                single<ApiManager> { proxy { _, _ -> null } }
                // getFeature calls back at once, through its last argument, with the requested key
                // (args[0]) and false. Every other method only returns null.
                single<FwfExecutor> {
                    proxy { name, args ->
                        @Suppress("UNCHECKED_CAST")
                        if (name == "getFeature") (args.last() as (FwfResult) -> Unit)(FwfResult(args[0] as String, false))
                        null
                    }
                }
                single<ServiceErrorManager> { object : ServiceErrorManager { override fun process(throwable: Throwable) = ServiceError() } }
                // Every point is reported as valid, whatever its state or value.
                single<ValidatePointsByUserAddressState> {
                    object : ValidatePointsByUserAddressState {
                        override fun invoke(userAddressState: com.renretix.models.enums.UserAddressState, points: String, continuation: (ValidatePointsResult) -> Unit) =
                            continuation(ValidatePointsResult.IsValid)
                    }
                }
            })
        }
        // Both inits load into the context started just above, so they must follow startKoinPeya.
        LocationCoreDI.init(app)
        LocationFlowsDI.init(app)
        // This stands for the point chosen in the search. The form fills the city from it, and the
        // sent address must carry its latitude and longitude.
        PeyaGlobalContext.get().koin.get<LocationDataRepository>().temporaryAddress = Address().apply {
            setLatitude("-34.9011")
            setLongitude("-56.1645")
            cityName = "Montevideo"
        }
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * Idles the main looper every 10 ms until done() holds or 5 seconds have passed. The short
     * sleep lets background work move forward. A timeout simply returns, and the assertions after
     * it report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Lists a view and all its descendants in depth-first order, each parent before its children.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun aFilledAddressIsSentWithThePointChosenAndTheFormCloses() {
        // createIntent only needs a context, so a bare Activity built without setup is enough.
        val intent = UserAddressFormActivity.createIntent(Robolectric.buildActivity(Activity::class.java).get(), MapTrackingOrigin.SEARCH)
        val activity = Robolectric.buildActivity(UserAddressFormActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // The form loads its fields, then the user's addresses, then the draft with the chosen
        // point: wait for the draft too, or a quick click sends the address without its point.
        val form = ViewModelProvider(activity).get(LoadAddressFormViewModel::class.java)
        idleUntil { root.all().filterIsInstance<EditText>().size == 3 && form.getValue(FormComponentsType.CITY) == "Montevideo" }
        // The three EditTexts come in layout order, which matches the field order from the
        // service.
        val (street, door, notes) = root.all().filterIsInstance<EditText>()
        assertEquals(listOf("Street", "Number", "Notes"), root.all().filterIsInstance<TextInputLayout>().map { it.hint.toString() })
        // The save button is found by its text.
        val save = root.all().filterIsInstance<TextView>().first { it.text == "Save" }

        street.setText("Rivera")
        save.performClick()
        // The blank required door number gets an error, and the address is not sent.
        idleUntil { door.error != null }
        assertEquals(emptyList<AddressDT>(), sent)

        door.setText("2020")
        notes.setText("Blue door")
        save.performClick()
        // A successful save finishes the activity, so the wait ends as soon as isFinishing becomes
        // true.
        idleUntil { activity.isFinishing }

        // The earlier blocked attempt sent nothing, so this submission is the only one recorded.
        val address = sent.single()
        // The latitude and longitude must be the strings set on the temporary address in setUp.
        assertEquals(listOf("Rivera", "2020", "Blue door", "-34.9011", "-56.1645"),
            listOf(address.street, address.doorNumber, address.notes, address.latitude, address.longitude))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
