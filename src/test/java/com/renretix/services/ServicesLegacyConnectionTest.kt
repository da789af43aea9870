/*
 * Runs legacy calls through ConnectionManagerImpl and ConnectionManagerProvider on a Retrofit
 * client whose interceptor answers without any network. RxJava's io and main schedulers are
 * replaced with trampoline, so each call and its callbacks finish before the call returns, and the
 * tests read the results straight from fields. Responses are chosen by the last path segment, and
 * every requested URL is recorded in order. JUnit builds a new instance for each test, so the
 * recorded URLs and results start empty every time.
 */
package com.renretix.services

import com.renretix.presenters.BaseErrorCallback
import com.renretix.services.core.ServiceInfo
import com.renretix.models.models.campaign.OntimeOrFree
import com.renretix.services.core.connection.ConnectionCallback
import com.renretix.services.core.connection.ConnectionCallbackWrapper
import com.renretix.services.core.connection.ConnectionManagerProvider
import com.renretix.services.core.connection.ConnectionError
import com.renretix.services.core.connection.ConnectionErrorHandler
import com.renretix.services.core.connection.ConnectionManagerImpl
import com.renretix.services.core.connection.createGson
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * A legacy call through ConnectionManagerImpl: the client's base URL comes from the interface's
 * ServiceInfo, the parsed answer reaches serviceDidSuccess, a backend error reaches serviceDidFail
 * with its status and error body, and a 503 goes to the presenter's processUnavailableError.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesLegacyConnectionTest {

    /**
     * Gson fills text from the JSON body, and it stays null when the body has no text field.
     */
    class Greeting(val text: String? = null)

    /**
     * The port on the loopback address is never dialled, because the interceptor answers every
     * request itself. The host only shows up in the recorded URL.
     */
    @ServiceInfo(name = "Greetings", url = "http://127.0.0.1:1/mobile/v1/")
    interface GreetingInterface {
        @GET("greetings/{name}")
        fun greet(@Path("name") name: String): Observable<Greeting>
    }

    /**
     * Full request URLs in order, which lets the tests check the base URL and the query
     * parameters.
     */
    private val requested = mutableListOf<String>()

    @Before
    fun setUp() {
        // Trampoline runs work scheduled on these schedulers on the calling thread, so callbacks
        // fire before call returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        // Resetting the plugins gives other tests the real schedulers again.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** A server in the client: answers by the last path segment. */
    private val server = Interceptor { chain ->
        val url = chain.request().url
        requested.add(url.toString())
        // Worked example: the segment "ana" gives 200 with the body {"text":"hello ana"},
        // "missing" gives 404 with a backend error body, and "busy" gives 503.
        val (code, body) = when (url.pathSegments.last()) {
            "missing" -> 404 to """{"code":"USER_NOT_FOUND","messages":["No such user"]}"""
            "busy" -> 503 to "{}"
            else -> 200 to """{"text":"hello ${url.pathSegments.last()}"}"""
        }
        // The response is built without calling chain.proceed, so no connection is attempted. The
        // JSON media type lets the Gson converter parse the body.
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("m")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    }

    /**
     * The Retrofit builder is given no base URL; the host comes from the interface's ServiceInfo,
     * as the first test's recorded URL shows.
     */
    private val manager = ConnectionManagerImpl<Greeting, GreetingInterface>(
        Retrofit.Builder()
            .client(OkHttpClient.Builder().addInterceptor(server).build())
            .addConverterFactory(GsonConverterFactory.create(createGson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
        ConnectionErrorHandler()
    )

    private var result: Greeting? = null
    private var error: ConnectionError? = null
    /**
     * Counts calls to the presenter's processUnavailableError, kept apart from the error field so
     * a 503 can be told from an ordinary failure.
     */
    private var unavailable = 0

    private fun call(name: String) {
        // Only processUnavailableError is overridden, so the count shows whether the wrapper sent
        // a failure to the presenter.
        val presenter = object : BaseErrorCallback {
            override fun processUnavailableError() {
                unavailable++
            }
        }
        val request = manager.createRequest(GreetingInterface::class.java)
        manager.executeService(request.greet(name), object : ConnectionCallbackWrapper<Greeting>(presenter) {
            override fun serviceDidSuccess(result: Greeting) {
                // Qualified with the test class because the callback's parameter has the same name
                // as the field.
                this@ServicesLegacyConnectionTest.result = result
            }

            override fun serviceDidFail(connectionError: ConnectionError) {
                error = connectionError
            }
        })
    }

    @Test
    fun theAnswerIsParsedFromTheServiceInfosHost() {
        call("ana")

        assertEquals("hello ana", result?.text)
        // The request URL joins the ServiceInfo base URL with the GET path "greetings/ana".
        assertEquals(listOf("http://127.0.0.1:1/mobile/v1/greetings/ana"), requested)
        assertNull(error)
    }

    @Test
    fun failuresCarryTheStatusAndTheBackendsErrorAndUnavailableGoesToThePresenter() {
        call("missing")
        // The 404 reaches serviceDidFail with its status and the error body's code and first
        // message.
        assertEquals(404, error?.code)
        assertEquals("USER_NOT_FOUND", error?.errorCategory)
        assertEquals("No such user", error?.errorMessage)
        // convert() keeps the status code 404.
        assertEquals(404, error?.convert()?.code)
        assertEquals(0, unavailable)

        // Cleared so that a null error after the 503 shows serviceDidFail was not called for it.
        error = null
        call("busy")
        assertEquals(1, unavailable)
        assertNull(error)
        // Neither "missing" nor "busy" succeeds, so result is still null from the fresh test
        // instance.
        assertNull(result)
    }

    @Test
    fun theProvidersOnTimeOrFreeManagerAsksForTheCityAndHandsOnItsShopCount() {
        // Answers every request with a total of 4 and records its URL, so the test can read the
        // query parameters that were sent.
        val campaign = Interceptor { chain ->
            requested.add(chain.request().url.toString())
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("""{"total":4}""".toResponseBody("application/json".toMediaType())).build()
        }
        // The provider is built from the same parts as the manager above; its ontimeOrFreeManager
        // is the one under test.
        val provider = ConnectionManagerProvider(
            Retrofit.Builder().client(OkHttpClient.Builder().addInterceptor(campaign).build())
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
            ConnectionErrorHandler()
        )
        var total: Long? = null
        provider.ontimeOrFreeManager.invokeGetOntimeOrFree(3L, 12L, object : ConnectionCallback<OntimeOrFree> {
            override fun serviceDidSuccess(result: OntimeOrFree) {
                total = result.total
            }

            override fun serviceDidFail(connectionError: ConnectionError) {
                error = connectionError
            }
        })

        // The 4 from the body must reach serviceDidSuccess as a Long.
        assertEquals(4L, total)
        // single() also checks that exactly one request was sent; the first argument, 3, must go
        // out as countryId and the second, 12, as cityId.
        assertEquals("3", requested.single().toHttpUrl().queryParameter("countryId"))
        assertEquals("12", requested.single().toHttpUrl().queryParameter("cityId"))
    }
}
