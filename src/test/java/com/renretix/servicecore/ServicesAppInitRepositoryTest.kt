/*
 * Builds a real AppInitRepository on a Retrofit client whose only interceptor answers every
 * request itself. The interceptor records each request and replies with the status and body the
 * test gives. The properties are proxies that return one fixed string, and both schedulers run
 * work on the calling thread. Each test makes one call, then reads the recorded request and
 * whatever reached the success or error callback.
 */
package com.renretix.servicecore

import com.google.gson.Gson
import com.renretix.commons.properties.AppProperties
import com.renretix.commons.properties.UserProperties
import com.renretix.models.apidata.AppInitRequest
import com.renretix.models.errors.ConnectionError
import com.renretix.models.results.ApplicationInitResult
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.core.errors.ErrorUIHandler
import com.renretix.servicecore.internal.implementations.ErrorHandlerImpl
import com.renretix.servicecore.internal.scheduler.TaskSchedulerImpl
import com.renretix.servicecore.repositories.AppInitRepository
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The start's app init and token calls: what they send and how their answers reach the splash and
 * the account screen.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesAppInitRepositoryTest {

    private val requests = mutableListOf<Request>()

    private fun repository(code: Int, body: String): AppInitRepository {
        // The answer is built without chain.proceed, so no request goes past the interceptor.
        // OkHttp's Response.Builder needs request, protocol, code and message set, hence the "-"
        // message.
        val server = Interceptor { chain ->
            requests += chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("-")
                .body(body.toResponseBody(null)).build()
        }
        val retrofit = Retrofit.Builder().baseUrl("https://api.test/")
            .client(OkHttpClient.Builder().addInterceptor(server).build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val apiClient = object : ApiClient {
            // Every service is created by the same Retrofit instance, whoever the caller is.
            override fun <T : Any, M : KAnnotatedElement> create(service: KClass<T>, caller: M): T = retrofit.create(service.java)
            override fun <M : KAnnotatedElement> getKnownErrors(caller: M) = null
        }
        val messages = object : ErrorUIHandler {
            override fun noConnectionMessage() = "no connection"
            override fun genericErrorMessage() = "something failed"
        }
        // Schedulers.trampoline() runs each step on the current thread, so the callbacks have
        // already run by the time initialData or getToken returns.
        return AppInitRepository(
            apiClient, TaskSchedulerImpl(), properties(AppProperties::class.java, "app-param"),
            properties(UserProperties::class.java, "user-hash"), ErrorHandlerImpl(messages),
            Schedulers.trampoline(), Schedulers.trampoline()
        )
    }

    /**
     * Every method of the proxied interface returns value. Only methods with a String return can
     * be called on it without a cast failure.
     */
    private fun <T> properties(type: Class<T>, value: String): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> value }
    )

    @Test
    fun appInitPostsTheMigrationDataWithTheAppAndUserIdsAndHandsOnTheSession() {
        var result: ApplicationInitResult? = null
        // The error callback throws, so reaching any failure path fails the test.
        repository(200, """{"loginSystemResult":{"apiToken":"Bearer abc"},"countries":[{"id":1}]}""")
            .initialData(AppInitRequest(email = "a@b.c"), { result = it }, { _, _, _ -> throw AssertionError() })

        val request = requests.single()
        assertEquals("POST", request.method)
        assertEquals("/appInit", request.url.encodedPath)
        assertEquals("app-param", request.url.queryParameter("appParamId"))
        assertEquals("user-hash", request.url.queryParameter("userHash"))
        // The sent body is parsed back into AppInitRequest with Gson to check the email it
        // carries.
        val sent = Buffer().also { request.body!!.writeTo(it) }.readUtf8()
        assertEquals("a@b.c", Gson().fromJson(sent, AppInitRequest::class.java).email)
        assertEquals("Bearer abc", result!!.loginSystemResult.apiToken)
        assertEquals(1L, result!!.countries.single().id)
    }

    @Test
    fun aRefusedTokenReachesTheCallerAsAnUnauthorizedError() {
        var error: ConnectionError? = null
        // A 401 with an error body; the success callback throws, so only the error path may run.
        repository(401, """{"code":"INVALID_TOKEN","messages":["Can't get a valid access token"]}""")
            .getToken({ throw AssertionError() }, { _, connectionError, _ -> error = connectionError })

        assertEquals("/apiToken", requests.single().url.encodedPath)
        // The 401 status must surface as an unauthorized ConnectionError.
        assertTrue(error!!.isUnauthorized)
    }
}
