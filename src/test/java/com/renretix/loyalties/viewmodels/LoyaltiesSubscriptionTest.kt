package com.renretix.loyalties.viewmodels

import com.renretix.baseui.deprecated.interfaces.ErrorManagerI
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.loyalty.LoyaltyDocument
import com.renretix.models.models.loyalty.LoyaltyProgram
import com.renretix.models.results.ProgramCheckResult
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorUIHandler
import com.renretix.servicecore.koin.NetworkModule
import com.renretix.servicecore.koin.networkModule
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClass
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Joining a loyalty program: the document chosen is checked by its program's code, the form the
 * service answers is shown to confirm (the type's code read back as its name), a refused document
 * shows the service's reason; deleting a subscription rebuilds both lists.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoyaltiesSubscriptionTest {

    private val requests = mutableListOf<Request>()
    private var answers = mapOf<String, Pair<Int, String>>()

    private inline fun <reified T> proxy(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            answer(m.name) ?: if (m.returnType == java.lang.Long.TYPE) 0L else if (m.returnType == java.lang.Boolean.TYPE) false else null
        } as T

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        val server = Interceptor { chain ->
            val request = chain.request()
            requests += request
            val (code, body) = answers["${request.method} ${request.url.encodedPath}"] ?: (404 to "{}")
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("-")
                .body(body.toResponseBody(null)).build()
        }
        val retrofit = Retrofit.Builder().baseUrl("https://api.test/")
            .client(OkHttpClient.Builder().addInterceptor(server).build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            modules(listOf(networkModule, module(override = true) {
                factory<ApiClient>(override = true) {
                    object : ApiClient {
                        override fun <T : Any, M : KAnnotatedElement> create(service: KClass<T>, caller: M): T = retrofit.create(service.java)
                        override fun <M : KAnnotatedElement> getKnownErrors(caller: M) = null
                    }
                }
                factory<Scheduler>(named(NetworkModule.NAMED_IO), override = true) { Schedulers.trampoline() }
                factory<Scheduler>(named(NetworkModule.NAMED_THREAD), override = true) { Schedulers.trampoline() }
                single<ErrorUIHandler> {
                    object : ErrorUIHandler {
                        override fun noConnectionMessage() = "no connection"
                        override fun genericErrorMessage() = "something failed"
                    }
                }
                single { Session() }
                single { proxy<ErrorManagerI>() }
                single { proxy<NavigationCommandI>() }
                single { proxy<LocationDataRepository> { if (it == "getCountryId") 3L else null } }
            }))
        }
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    private fun viewModel() = AccountAlliancesViewModel().apply {
        loyaltyProgram = LoyaltyProgram(
            id = "MILES", name = "Miles",
            documents = listOf(LoyaltyDocument("DNI", "1", 1), LoyaltyDocument("Passport", "2", 1))
        )
    }

    @Test
    fun theDocumentIsCheckedUnderItsTypeCodeAndTheFormShowsTheTypeName() {
        answers = mapOf(
            "POST /loyalties/programs/MILES/check" to (200 to
                """{"form":[{"display_name":"Document type","order":1,"value":"2"},{"display_name":"Number","order":2,"value":"AB123"}]}""")
        )
        val viewModel = viewModel()

        viewModel.validateClicked("Passport", "AB123")

        val body = Buffer().also { requests.single().body!!.writeTo(it) }.readUtf8()
        assertEquals("""{"document_type":"2","document":"AB123"}""", body)
        assertEquals(AccountAlliancesViewModel.NAVIGATION_VALIDATION_SUCCESS, viewModel.navigation.value!!.code)
        assertEquals(2, (viewModel.navigation.value!!.data as ProgramCheckResult).form!!.size)
        viewModel.obtainSubscriptionListAdapter()
        assertEquals(listOf("Passport", "AB123"), viewModel.subscriptionListAdapter.items.map { it.subtitle })
    }

    @Test
    fun aRefusedDocumentShowsTheReasonAndBlocksTheForm() {
        answers = mapOf("POST /loyalties/programs/MILES/check" to (400 to """{"messages":["Document not registered"]}"""))
        val viewModel = viewModel()
        viewModel.validateDoc("AB123")
        viewModel.validateTac(true)

        viewModel.validateClicked("DNI", "AB123")

        assertEquals("Document not registered", viewModel.inputErrorMessage.value)
        assertFalse(viewModel.validateForm.value!!)
    }

    @Test
    fun deletingASubscriptionFetchesTheProgramsAgainAndRebuildsBothLists() {
        answers = mapOf(
            "DELETE /loyalties/programs/MILES/subscriptions" to (200 to "{}"),
            "GET /loyalties/subscriptions" to (200 to
                """{"subscriptions":[{"program":{"id":"MILES","name":"Miles","status":true},"subscribed":false},
                   {"program":{"id":"CLUB","name":"Club","status":true},"subscribed":true},
                   {"program":{"id":"OLD","name":"Old","status":false},"subscribed":false}]}""")
        )
        val viewModel = viewModel()

        viewModel.deleteProgram("MILES")

        assertEquals(listOf("DELETE", "GET"), requests.map { it.method })
        assertEquals("3", requests.last().url.queryParameter("countryId"))
        assertEquals(1, viewModel.alliancesListAdapter.itemCount)
        assertEquals(1, viewModel.alliancesJoinedListAdapter.itemCount)
        assertEquals(AccountAlliancesViewModel.NAVIGATION_SUBSCRIPTION_POSITION, viewModel.navigation.value!!.code)
        assertEquals(AccountAlliancesViewModel.SIGNUP_ALLIANCES_POSITION, viewModel.navigation.value!!.data)
    }
}
