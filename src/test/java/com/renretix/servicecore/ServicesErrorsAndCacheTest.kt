/*
 * Checks two error paths and one cache path of servicecore without any real network.
 * ServiceErrorManagerImpl turns thrown exceptions into errors that hold either an HTTP status or
 * an internal code from KnowErrors. ErrorHandlerImpl, optionally narrowed by an @Errors annotation
 * read from a local function, turns HTTP error bodies into results marked handable or not, and
 * takes its texts from the ErrorUIHandler stub. The cache test puts CacheInterceptor in front of
 * an in-process server interceptor, makes one online call, then switches Robolectric's
 * connectivity to no active network and counts how many later calls still reach the server.
 */
package com.renretix.servicecore

import android.content.Context
import android.net.ConnectivityManager
import com.renretix.models.errors.KnowErrors
import com.renretix.servicecore.erros.ServiceErrorManagerImpl
import com.renretix.servicecore.internal.annotations.CacheInfo
import com.renretix.servicecore.internal.annotations.Errors
import com.renretix.servicecore.internal.cache.CustomCache
import com.renretix.servicecore.internal.core.errors.ErrorUIHandler
import com.renretix.servicecore.internal.core.errors.SupportedErrors
import com.renretix.servicecore.internal.implementations.ErrorHandlerImpl
import com.renretix.servicecore.internal.interceptors.CacheInterceptor
import com.renretix.servicecore.internal.utils.FileUtils
import com.renretix.servicecore.internal.utils.NetworkUtils
import com.renretix.servicecore.internal.utils.NoNetworkException
import java.io.IOException
import java.nio.file.Files
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException

/**
 * How failed calls become the errors screens show, and the offline answers of the response cache.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesErrorsAndCacheTest {

    /**
     * Fixed texts, so assertions can tell the no-connection message apart from the generic one.
     */
    private val messages = object : ErrorUIHandler {
        override fun noConnectionMessage() = "no connection"
        override fun genericErrorMessage() = "something failed"
    }

    /**
     * Builds the exception Retrofit raises for a non-2xx answer, with a JSON body that the
     * handlers parse.
     */
    private fun httpError(code: Int, body: String): HttpException = HttpException(
        retrofit2.Response.error<Any>(code, body.toResponseBody("application/json".toMediaType()))
    )

    @Test
    fun serviceErrorsKeepTheHttpStatusOrGetTheConnectivityCode() {
        // Each assertion pins one branch. An HttpException keeps its status, while
        // NoNetworkException, a plain IOException and an unrelated IllegalStateException each get
        // a different internal code.
        val manager = ServiceErrorManagerImpl(null)

        assertEquals(503, manager.process(httpError(503, "{}")).httpCode)
        assertEquals(KnowErrors.APP_NO_NETWORK, manager.process(NoNetworkException("https://api.test")).internalCode)
        assertEquals(KnowErrors.APP_UNAVAILABLE_CONNECTION, manager.process(IOException("reset")).internalCode)
        assertEquals(KnowErrors.APP_UNHANDLED_ERROR, manager.process(IllegalStateException()).internalCode)
    }

    /**
     * Exists only to carry the annotation, which withKnownErrors reads through the function
     * reference.
     */
    @Errors(errors = [SupportedErrors.RST_CLOSED])
    private fun convertCart() = Unit

    @Test
    fun declaredErrorCodesAreLeftToTheCallerWithTheServersMessage() {
        val known = ErrorHandlerImpl(messages)
            .withKnownErrors(::convertCart.annotations.filterIsInstance<Errors>().single())

        // The body's code RST_CLOSED is among the declared errors. The result is therefore
        // handable and keeps status 400, with the code as its category.
        val closed = known.handle(httpError(400, """{"code":"RST_CLOSED","messages":["closed"]}"""))
        assertEquals(400, closed.code)
        assertEquals("RST_CLOSED", closed.errorCategory)
        assertTrue(closed.isHandableError)

        // A code that @Errors does not list gives a result that is not handable.
        val other = known.handle(httpError(400, """{"code":"OTHER"}"""))
        assertFalse(other.isHandableError)
        // Without known errors, a NoNetworkException takes the no-connection text from the stub.
        assertEquals("no connection", ErrorHandlerImpl(messages).handle(NoNetworkException("u")).errorMessage)
    }

    @Test
    fun offlineCallsAreAnsweredFromTheLastBodyOfTheirKeyAndLocation() {
        val context = RuntimeEnvironment.getApplication()
        // A fresh temporary directory, so no entry left by an earlier run can answer the first
        // call.
        val cache = CustomCache(Files.createTempDirectory("cache").toFile(), FileUtils())
        val interceptor = CacheInterceptor(NetworkUtils(context), cache, cacheInfo())
        // Counts the calls that got past the cache interceptor to the fake server.
        var served = 0
        // Echoes the lat query parameter into the body, so each location gets a different answer:
        // lat=1 yields {"city":"1"}.
        val server = Interceptor { chain ->
            served++
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("""{"city":"${chain.request().url.queryParameter("lat")}"}""".toResponseBody(null)).build()
        }
        // Order matters here: the cache interceptor runs first and can answer without the server
        // interceptor being reached.
        val client = OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(server).build()
        fun get(lat: String) = client.newCall(Request.Builder().url("https://api.test/city?lat=$lat").build())
            .execute().body!!.string()

        // The first call is online and reaches the server. The later offline assertion shows that
        // its body was kept.
        assertEquals("""{"city":"1"}""", get("1"))
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From here on, Robolectric's connectivity shadow reports no active network.
        shadowOf(connectivity).setActiveNetworkInfo(null)

        assertEquals("""{"city":"1"}""", get("1"))
        // Still 1: the offline call for lat=1 was answered from the stored body without reaching
        // the server.
        assertEquals(1, served)
        // Another location has no entry of its own, so the call goes on.
        assertEquals("""{"city":"2"}""", get("2"))
        // The count rises to 2, so the offline call for lat=2 was passed on rather than answered
        // from the cache or refused.
        assertEquals(2, served)
    }

    /**
     * The key that CacheInterceptor receives through its CacheInfo argument.
     */
    @CacheInfo(key = "getCityForCoordinates")
    private fun cityService() = Unit

    /**
     * Reads the annotation instance off the function reference; single() fails if the function
     * carries no CacheInfo or more than one.
     */
    private fun cacheInfo(): CacheInfo = ::cityService.annotations.filterIsInstance<CacheInfo>().single()
}
