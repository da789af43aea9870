/*
 * Builds a real ProfileRepository on a Retrofit instance whose OkHttp chain ends in an interceptor
 * that records each request and answers with a fixed status and an empty JSON body. The ApiClient
 * stub ignores the caller and creates every service straight from that Retrofit. Trampoline
 * schedulers run the Rx work on the test thread, so the assertions can follow updateAddress
 * directly. The two tests check the request sent for a saved address, the order of the loader
 * callbacks, and that a refused answer reaches the error callback with its status.
 */
package com.renretix.servicecore

import com.renretix.models.apidata.AddressDT
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorUIHandler
import com.renretix.servicecore.internal.implementations.ErrorHandlerImpl
import com.renretix.servicecore.internal.scheduler.TaskSchedulerImpl
import com.renretix.servicecore.repositories.ProfileRepository
import io.reactivex.schedulers.Schedulers
import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClass
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Editing a saved address's notes from checkout: the change is sent for that address with the
 * loader shown until it is answered, and a refusal reaches the screen.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesProfileRepositoryTest {

    /**
     * Each test builds one repository, so single() sees exactly that test's own request.
     */
    private val requests = mutableListOf<Request>()

    private fun repository(code: Int): ProfileRepository {
        // Answers every request with the given code, for example 400 to drive the error path.
        val server = Interceptor { chain ->
            requests += chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("-")
                .body("{}".toResponseBody(null)).build()
        }
        val retrofit = Retrofit.Builder().baseUrl("https://api.test/")
            .client(OkHttpClient.Builder().addInterceptor(server).build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val apiClient = object : ApiClient {
            // No known errors and no per-call setup: every service comes from the same Retrofit
            // instance.
            override fun <T : Any, M : KAnnotatedElement> create(service: KClass<T>, caller: M): T = retrofit.create(service.java)
            override fun <M : KAnnotatedElement> getKnownErrors(caller: M) = null
        }
        val messages = object : ErrorUIHandler {
            override fun noConnectionMessage() = "no connection"
            override fun genericErrorMessage() = "something failed"
        }
        // Both schedulers are trampoline, so subscribing and observing happen on the test thread.
        return ProfileRepository(apiClient, TaskSchedulerImpl(), ErrorHandlerImpl(messages), Schedulers.trampoline(), Schedulers.trampoline())
    }

    @Test
    fun theNotesGoToTheAddressWhileTheLoaderShows() {
        val loader = mutableListOf<Boolean>()
        var saved = false
        // The arguments are address id, body, loader callback, success callback and error
        // callback. The error callback throws, so any error fails the test.
        repository(200).updateAddress(42L, AddressDT(notes = "ring twice", isValidated = true), { loader += it },
            { saved = true }, { _, _, _ -> throw AssertionError() })

        val request = requests.single()
        assertEquals("PUT", request.method)
        // The id 42 ends up in the path.
        assertEquals("/users/myAddresses/42", request.url.encodedPath)
        // Writes the request body into a buffer to check that the notes were serialised.
        assertTrue(Buffer().also { request.body!!.writeTo(it) }.readUtf8().contains("ring twice"))
        assertTrue(saved)
        // The loader is shown, then hidden once the answer arrives.
        assertEquals(listOf(true, false), loader)
    }

    @Test
    fun aRefusedChangeReachesTheScreenAndHidesTheLoader() {
        val loader = mutableListOf<Boolean>()
        var code = 0
        // Here the success callback throws, so an accepted answer fails the test, and the error
        // callback keeps the status.
        repository(400).updateAddress(42L, AddressDT(notes = "x", isValidated = true), { loader += it },
            { throw AssertionError() }, { _, error, _ -> code = error.code })

        assertEquals(400, code)
        // The loader is hidden after a refusal as well.
        assertEquals(listOf(true, false), loader)
    }
}
