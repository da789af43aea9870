/*
 * Runs OrderStatusConfirmationTask and OrderStatusSavePollTask through a real Retrofit and OkHttp
 * stack whose interceptor answers every request itself, logging its method, URL and body. setUp
 * swaps the Rx io and main-thread schedulers for trampoline, so each execute delivers its callback
 * before returning and the assertions can follow at once; tearDown resets both. One callback
 * object implements both task callback interfaces, keeping the last options, the last save result
 * and the last task offered for retry.
 */
package com.renretix.presenters.orderstatus.confirmation

import android.app.Application
import com.renretix.models.results.GetConfirmationPollOptionsResult
import com.renretix.models.results.InsertPollResult
import com.renretix.presenters.base.ErrorDialogConfiguration
import com.renretix.presenters.base.Retriable
import com.renretix.presenters.orderstatus.confirmation.callback.OrderStatusConfirmationTaskCallback
import com.renretix.presenters.orderstatus.confirmation.callback.OrderStatusSavePollTaskCallback
import com.renretix.services.core.connection.ConnectionErrorHandler
import com.renretix.services.core.connection.ConnectionManagerProvider
import com.renretix.services.core.connection.createGson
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
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The order confirmation's exit poll: its options are the country's, asked of the poll service,
 * and the option the user picks goes back with its position; a failed fetch offers the task for
 * retry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderStatusExitPollTest {

    /**
     * Each request as "METHOD url" paired with its body text, in the order sent.
     */
    private val requests = mutableListOf<Pair<String, String>>()
    /**
     * While true, every request gets a 500 whatever its method.
     */
    private var failing = false

    /**
     * Never calls chain.proceed, so the response built here is the one the client receives.
     */
    private val server = Interceptor { chain ->
        val request = chain.request()
        // Writes the request body into a buffer to read it as text; a GET has no body and yields
        // an empty string.
        val body = Buffer().also { request.body?.writeTo(it) }.readUtf8()
        requests.add("${request.method} ${request.url}" to body)
        // failing is tested first, so even a GET gets 500; otherwise a GET returns options 11 and
        // 12, and any other method gets saved true.
        val (code, answer) = when {
            failing -> 500 to "{}"
            request.method == "GET" -> 200 to """{"poll":[{"id":11,"description":"Too slow"},{"id":12,"description":"Too expensive"}]}"""
            else -> 200 to """{"saved":true}"""
        }
        // OkHttp's Response.Builder needs a request, protocol, code and message before build
        // succeeds.
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("m")
            .body(answer.toResponseBody("application/json".toMediaType())).build()
    }

    /**
     * The builder is passed without a base URL; the answers are parsed with the Gson from
     * createGson.
     */
    private val provider = ConnectionManagerProvider(
        Retrofit.Builder().client(OkHttpClient.Builder().addInterceptor(server).build())
            .addConverterFactory(GsonConverterFactory.create(createGson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
        ConnectionErrorHandler()
    )

    private var options: GetConfirmationPollOptionsResult? = null
    private var saved: InsertPollResult? = null
    private var retriable: Retriable? = null

    private val callback = object : OrderStatusConfirmationTaskCallback, OrderStatusSavePollTaskCallback {
        override fun onGetConfirmationPollOptions(confirmationPollOptionsResult: GetConfirmationPollOptionsResult) {
            options = confirmationPollOptionsResult
        }

        override fun onSendPollSuccess(insertPollResult: InsertPollResult) {
            saved = insertPollResult
        }

        // Keeps the task so a test can call retry on it later.
        override fun onError(errorDialogConfiguration: ErrorDialogConfiguration, task: Retriable) {
            retriable = task
        }

        override fun onPreRetry() {}

        override fun processUnavailableError() {}
    }

    @Before
    fun setUp() {
        // Trampoline runs scheduled work at once on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun theCountrysOptionsAreShownAndThePickedOneIsSentWithItsPosition() {
        // Asks for the options of country 3, which must show up as the countryId query parameter.
        OrderStatusConfirmationTask(provider).execute(OrderStatusConfirmationTask.RequestValue(3L), callback)

        assertEquals(listOf("Too slow", "Too expensive"), options?.poll?.map { it.description })
        // Dropping everything up to the first space leaves the URL, whose countryId is read back
        // as the string "3".
        assertEquals("3", requests.single().first.substringAfter(' ').toHttpUrl().queryParameter("countryId"))

        // Option 12 is the second of the two returned, so position 1 is its zero-based index in
        // that list.
        OrderStatusSavePollTask(provider).execute(OrderStatusSavePollTask.RequestValue(12L, 1), callback)

        assertEquals(true, saved?.saved)
        assertEquals("POST", requests.last().first.substringBefore(' '))
        // The picked option travels as a form-encoded POST body.
        assertEquals("optionId=12&position=1", requests.last().second)
    }

    @Test
    fun aFailedFetchOffersTheSameTaskForRetry() {
        // The GET now answers 500, so the task reports an error instead of options.
        failing = true
        val task = OrderStatusConfirmationTask(provider)
        task.execute(OrderStatusConfirmationTask.RequestValue(3L), callback)

        // The callback is offered the very task that failed, not a copy.
        assertSame(task, retriable)
        failing = false
        // With the error cleared, retrying repeats the fetch and delivers both options.
        retriable?.retry()
        assertEquals(2, options?.poll?.size)
    }
}
