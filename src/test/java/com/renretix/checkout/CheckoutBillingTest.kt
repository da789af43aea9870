package com.renretix.checkout

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renretix.baseui.deprecated.interfaces.ContextWrapperI
import com.renretix.baseui.deprecated.interfaces.ErrorManagerI
import com.renretix.baseui.deprecated.interfaces.FabricLogHelperI
import com.renretix.baseui.deprecated.interfaces.LocalUtilsI
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.baseui.di.ViewModelFactoryInjector
import com.renretix.checkout.di.BillingViewsDefinition
import com.renretix.checkout.di.CheckoutBillingViewModelDefinition
import com.renretix.checkout.services.apiclient.BillingApi
import com.renretix.checkout.services.apiclient.BillingApiClient
import com.renretix.checkout.services.apiclient.BillingApiClientImpl
import com.renretix.checkout.services.apiclient.CheckoutApi
import com.renretix.checkout.services.apiclient.CheckoutRetrievers
import com.renretix.checkout.services.apiclient.RecentlyOrderedResponse
import com.renretix.models.models.profile.User
import com.renretix.models.tracking.TrackingResult
import com.renretix.checkout.services.dtos.Action
import com.renretix.checkout.services.dtos.BillingFieldValidation
import com.renretix.checkout.services.dtos.DynamicComponent
import com.renretix.checkout.services.dtos.DynamicViewContent
import com.renretix.checkout.services.repositories.CheckoutDynamicRepository
import com.renretix.checkout.services.repositories.CheckoutDynamicRepositoryImpl
import com.renretix.checkout.services.repositories.PutUserForCountry
import com.renretix.checkout.viewmodels.CheckoutBillingViewModel
import com.renretix.checkout.view.customviews.dynamic.BillingViews
import com.renretix.commons.properties.AppProperties
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.repository.CheckoutStateRepositoryImpl
import com.renretix.servicecore.apiclients.caller.ApiCaller
import com.renretix.servicecore.apiclients.manager.ApiManagerImpl
import com.renretix.servicecore.erros.ServiceErrorManagerImpl
import com.renretix.servicecore.internal.annotations.Errors
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClass

/**
 * The billing form: the form the billing service describes for the country is loaded, the company's
 * name and number are sent to the address the form's button names; accepted data is kept for the
 * order and as the user's company, rejected fields keep the service's error to show.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutBillingTest {

    /**
     * Creates view models through NewInstanceFactory's no-argument construction and injects
     * nothing. The test builds the view model under test itself.
     */
    class Factory : ViewModelProvider.NewInstanceFactory(), ViewModelFactoryInjector {
        override fun inject(viewModel: ViewModel?) {}
    }

    private inline fun <reified T> fake(answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            when {
                m.name in answers -> answers[m.name]
                m.returnType == java.lang.Boolean.TYPE -> false
                m.returnType == java.lang.Long.TYPE -> 0L
                else -> null
            }
        } as T

    /**
     * A field of type "input_text" identified by name, with one "mandatory" action whose error is
     * "Required".
     */
    private fun field(name: String) = DynamicComponent(
        name, "input_text", DynamicViewContent(null, null, "", name, name), listOf(Action(type = "mandatory", error = "Required"))
    )

    /** The billing service: one form for every country, and the check of the fields sent. */
    private inner class BillingServer : BillingApi {
        // Country and partner ids of the last form request: (3, 42) after viewModelWithForm.
        var asked: Pair<Long, Long>? = null
        // Validation URL and fields of the last check, as the service received them.
        var checked: Pair<String, Map<String, String>>? = null
        // Returned by every check, where empty means every field is accepted. Set it before
        // sending.
        var rejections: List<BillingFieldValidation> = emptyList()

        // The answer ignores the ids. The form is a titled container whose children are the two
        // mandatory fields and then a "send" button, so the button is always the last child. The
        // button's action names "/billing/validate" with POST.
        override fun getBillingConfigurationAsync(countryId: Long, partnerId: Long): Deferred<DynamicComponent> {
            asked = countryId to partnerId
            return CompletableDeferred(
                DynamicComponent(
                    "billing", "form", DynamicViewContent("Invoice data", null, null, null, null), null,
                    listOf(
                        field("companyName"),
                        field("companyNumber"),
                        DynamicComponent(
                            "send", "button", DynamicViewContent("Save", null, null, null, null),
                            listOf(Action(url = "/billing/validate", method = "POST"))
                        )
                    )
                )
            )
        }

        override fun checkBillingInfoAsync(billingFields: Map<String, String>, validateUrl: String): Deferred<List<BillingFieldValidation>> {
            checked = validateUrl to billingFields
            return CompletableDeferred(rejections)
        }
    }

    /**
     * New for each test, since JUnit creates a fresh instance per test. Koin hands out these same
     * objects, so the test can read what the view model stored.
     */
    private val server = BillingServer()
    private val checkoutState = CheckoutStateRepositoryImpl()
    private val session = Session()

    /** The checkout's other calls: records the company the user's profile is updated with. */
    private val userUpdates = mutableListOf<Pair<String, String?>>()
    /**
     * Only putUserForCountry records anything; the other calls return empty results.
     */
    private val checkoutApi = object : CheckoutApi {
        override suspend fun getRecentlyOrdered(partnerId: Long) = RecentlyOrderedResponse()
        override suspend fun getTrackingInfo(params: Map<String, String>) = TrackingResult()
        override suspend fun postTermsAndConditions(countryId: Long) = Unit
        override suspend fun putUserForCountry(countryId: String, user: User) {
            // Records the country id string together with the user's company name.
            userUpdates += countryId to user.companyName
        }
    }

    private val apiClient = object : ApiClient {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any, M : KAnnotatedElement> create(service: KClass<T>, caller: M): T =
            (if (service == CheckoutApi::class) checkoutApi else server) as T
        override fun <M : KAnnotatedElement> getKnownErrors(caller: M): Errors? = null
    }

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single<ViewModelFactoryInjector> { Factory() }
                single { fake<LocalUtilsI>() }
                single { fake<ContextWrapperI>() }
                single { fake<FabricLogHelperI>() }
                single { session }
                single { fake<TaskScheduler>() }
                single { fake<ErrorManagerI>() }
                single { fake<NavigationCommandI>() }
                single { fake<AppProperties>() }
                single<CheckoutStateRepository> { checkoutState }
                single { fake<LocationDataRepository>(mapOf("getCountryId" to 3L)) }
                single<BillingApiClient> { BillingApiClientImpl(apiClient, ApiManagerImpl(ApiCaller(), ServiceErrorManagerImpl(null))) }
                // A new repository on each lookup, wrapping the single BillingApiClient.
                factory<CheckoutDynamicRepository> { CheckoutDynamicRepositoryImpl(get()) }
                // The retrievers get the shared ApiClient and a fake whose type is inferred from
                // CheckoutRetrievers' second parameter.
                factory { PutUserForCountry(CheckoutRetrievers(apiClient, fake())) }
                // Both definitions come from the checkout DI declarations rather than being
                // written here.
                factory<BillingViews>(definition = BillingViewsDefinition)
                viewModel(definition = CheckoutBillingViewModelDefinition)
            })
        }
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * Runs the tasks queued on the main looper before the test reads results.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds the view model from four dependencies resolved by type from Koin and loads the form
     * for country 3 and partner 42. Idling afterwards lets the loaded form reach configuration.
     */
    private fun viewModelWithForm(): CheckoutBillingViewModel {
        val koin = PeyaGlobalContext.get().koin
        val viewModel = CheckoutBillingViewModel(koin.get(), koin.get(), koin.get(), koin.get())
        viewModel.getConfiguration(3L, 42L)
        idle()
        return viewModel
    }

    /** What the screen does when the form's button is pressed with the fields filled. */
    private fun send(viewModel: CheckoutBillingViewModel, name: String, number: String) {
        // The button is the last child of the form that BillingServer returns.
        val button = viewModel.configuration.value!!.children!!.last()
        // callCheckFieldsService gets no URL, so the URL the server receives comes from this
        // earlier call. These two calls must run in this order.
        viewModel.checkMandatoryFields(button.actions!!.first { it.url != null }.url)
        viewModel.callCheckFieldsService(mapOf("companyName" to name, "companyNumber" to number))
        idle()
    }

    @Test
    fun acceptedBillingDataIsKeptForTheOrderAndTheUsersCompany() {
        val viewModel = viewModelWithForm()
        // The form was requested with the ids that viewModelWithForm passes.
        assertEquals(3L to 42L, server.asked)
        assertEquals(listOf("companyName", "companyNumber", "send"), viewModel.configuration.value!!.children!!.map { it.id })

        send(viewModel, "ACME SA", "211234560018")

        // The test expects the URL without its leading slash, and the fields exactly as entered.
        assertEquals("billing/validate" to mapOf("companyName" to "ACME SA", "companyNumber" to "211234560018"), server.checked)
        // With no rejections, the entered map is stored as the order's billing data.
        assertEquals(mapOf("companyName" to "ACME SA", "companyNumber" to "211234560018"), checkoutState.dynamicUserBilling)
        assertEquals(true, viewModel.fieldsValidationPassed.value)
        // The profile update runs in the background (on the IO dispatcher).
        repeat(100) { if (userUpdates.isEmpty()) { Thread.sleep(20); idle() } }
        // Country "3" as a string, paired with the entered company name.
        assertEquals(listOf("3" to "ACME SA"), userUpdates)
    }

    @Test
    fun rejectedFieldsAreKeptToShowAndNothingIsStored() {
        // Set before the form is loaded and sent, so the single check call returns this rejection.
        server.rejections = listOf(BillingFieldValidation("companyNumber", "Invalid number"))
        val viewModel = viewModelWithForm()

        send(viewModel, "ACME SA", "1")

        assertEquals(false, viewModel.fieldsValidationPassed.value)
        // single() also asserts that exactly one error is kept for companyNumber.
        assertEquals("Invalid number", viewModel.errorLisFromService.single { it.field == "companyNumber" }.error)
        assertTrue(checkoutState.dynamicUserBilling.isEmpty())
        assertTrue(userUpdates.isEmpty())
    }
}
