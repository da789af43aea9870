/*
 * Exercises TermsAndConditionsComponent over TermsAndConditionsDataManager, with
 * GetTermsAndConditionsTask and PostTermsAndConditionsTask registered as Koin factories around a
 * provider whose interceptor answers locally. The interceptor keeps the acceptance state: until a
 * POST arrives it answers not approved, and after one every answer carries approved and an
 * accepted date. The selected country, id 3, is set on the LocationDataRepository resolved from
 * Koin, and the component uses it in the GET path and the POST body. Results are collected in
 * arrival order, with null standing for a failure callback.
 */
package com.renretix.presenters.terms.api

import android.app.Application
import android.text.style.ClickableSpan
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.koin.ModelsDI
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.location.Country
import com.renretix.models.models.payment.TermsAndConditionsModel
import com.renretix.servicecore.internal.scheduler.TaskSchedulerImpl
import com.renretix.services.core.connection.ConnectionErrorHandler
import com.renretix.services.core.connection.ConnectionManagerProvider
import com.renretix.services.core.connection.createGson
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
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
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The checkout's terms and conditions: whether the user accepted them is asked of the terms service
 * for the selected country, the text says so with its two links, and accepting them posts the country.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TermsAndConditionsComponentTest {

    /**
     * Each request as "METHOD path" (encoded path only, no query) with its body text.
     */
    private val requests = mutableListOf<Pair<String, String>>()
    /**
     * Set by the first POST and never cleared, so every later answer reports approval.
     */
    private var accepted = false

    private val server = Interceptor { chain ->
        val request = chain.request()
        // A GET has no body, so its recorded body is empty.
        requests.add("${request.method} ${request.url.encodedPath}" to Buffer().also { request.body?.writeTo(it) }.readUtf8())
        if (request.method == "POST") accepted = true
        // The field name matches the model's haveLatestVersionAproved spelling, which is the key
        // the converter fills.
        val answer = if (accepted) """{"haveLatestVersionAproved":true,"acceptedDate":"2026-12-01T10:00:00Z"}"""
        else """{"haveLatestVersionAproved":false}"""
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(answer.toResponseBody("application/json".toMediaType())).build()
    }

    private val provider = ConnectionManagerProvider(
        Retrofit.Builder().client(OkHttpClient.Builder().addInterceptor(server).build())
            .addConverterFactory(GsonConverterFactory.create(createGson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
        ConnectionErrorHandler()
    )

    /**
     * A failure adds null, so the !! on a result throws if the call failed instead of succeeding.
     */
    private val results = mutableListOf<TermsAndConditionsModel?>()
    private val callback = object : TermsAndConditionsDataManager.Callback {
        override fun onTermsAndConditionsFail() { results.add(null) }
        override fun onTermsAndConditionsSuccess(result: TermsAndConditionsModel?) { results.add(result) }
        override fun processUnavailableError() {}
    }

    private lateinit var component: TermsAndConditionsComponent

    @Before
    fun setUp() {
        // Trampoline schedulers make each component call finish, callback included, before it
        // returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        // The LocationDataRepository read after startup is not registered in this test's module.
        ModelsDI.init(app)
        startKoinPeya {
            androidContext(app)
            modules(module {
                // factory gives a new task on each resolution rather than one shared instance.
                factory { GetTermsAndConditionsTask(provider) }
                factory { PostTermsAndConditionsTask(provider) }
            })
        }
        // Country 3 is what the GET path ends with and what the POST body carries as country_id.
        PeyaGlobalContext.get().koin.get<LocationDataRepository>().setSelectedCountry(Country(id = 3L))
        component = TermsAndConditionsComponent(TermsAndConditionsDataManager(TaskSchedulerImpl(), Session()), app)
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun pendingTermsAreAcceptedAndTheTextShowsTheDateWithBothLinks() {
        // The first answer comes before any POST, so approval is false.
        component.getTermsAndConditions(callback)
        assertEquals(false, results.single()!!.haveLatestVersionAproved)
        assertEquals("GET", requests.single().first.substringBefore(' '))
        // The country id is the last path segment.
        assertTrue(requests.single().first.endsWith("/3"))

        // The POST flips the interceptor's state, so its own answer already reports approval and a
        // date.
        component.postTermsAndConditions(callback)
        // The body is JSON, so the id appears as a bare number.
        assertTrue(requests.last().second.contains("\"country_id\":3"))
        val acceptance = results.last()!!
        assertTrue(acceptance.haveLatestVersionAproved)

        val clicked = mutableListOf<String>()
        // Builds the spanned text for an accepted model, with one callback for each link.
        val text = component.getTextToShow(acceptance, object : TermsAndConditionsCallbackClick {
            override fun termsAndConditionsClicked(termsAndConditionsModel: TermsAndConditionsModel) { clicked.add("terms") }
            override fun policyClicked(termsAndConditionsModel: TermsAndConditionsModel) { clicked.add("policy") }
        })
        // The acceptedDate from the answer is expected in the text formatted day, month, year.
        assertTrue(text.toString().contains("01/12/2026"))
        // Clicks every ClickableSpan across the whole text; the expected list demands exactly two,
        // terms before policy.
        text.getSpans(0, text.length, ClickableSpan::class.java).forEach { it.onClick(android.view.View(RuntimeEnvironment.getApplication())) }
        assertEquals(listOf("terms", "policy"), clicked)
    }
}
