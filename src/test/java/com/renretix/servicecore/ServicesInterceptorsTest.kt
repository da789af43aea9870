/*
 * Runs three servicecore interceptors on a plain OkHttp client whose last interceptor records the
 * request it got and answers 200 with an empty JSON object. TrackingValidationInterceptor is
 * checked for the headers it writes over the caller's. NetworkStateInterceptor is checked for
 * refusing and reporting a call when Robolectric shows no active network, and for passing it on
 * otherwise. RefreshTokenInterceptor is checked on the 403 INVALID_TOKEN path, where the new token
 * from a stubbed InitialData is saved through ServiceProperties and the call is sent again.
 * RecordingReportHandler, which other tests in the package also use, keeps the tag and exception
 * of each report.
 */
package com.renretix.servicecore

import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.renretix.commons.properties.AppPlatform
import com.renretix.commons.properties.AppProperties
import com.renretix.commons.properties.UserProperties
import com.renretix.logger.businesslogic.report.Reference
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.logger.businesslogic.report.handlers.ErrorHandler
import com.renretix.models.results.TokenRefreshResult
import com.renretix.servicecore.internal.core.ServiceProperties
import com.renretix.servicecore.internal.interceptors.NetworkStateInterceptor
import com.renretix.servicecore.internal.interceptors.RefreshTokenInterceptor
import com.renretix.servicecore.internal.interceptors.TrackingValidationInterceptor
import com.renretix.servicecore.internal.utils.NetworkUtils
import com.renretix.servicecore.internal.utils.NoNetworkException
import com.renretix.servicecore.services.InitialData
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.ForwardingSource
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The interceptors on a plain OkHttp client whose last interceptor answers in-process and keeps
 * the request that reached it.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesInterceptorsTest {

    /**
     * Null until a request reaches the answering interceptor, and still null if an interceptor
     * before it stops the call.
     */
    private var received: Request? = null

    private val answer = Interceptor { chain ->
        received = chain.request()
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body("{}".toResponseBody(null)).build()
    }

    /**
     * The interceptor under test always comes before the answer, so received holds the request as
     * it left that interceptor.
     */
    private fun client(interceptor: Interceptor) =
        OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor(answer).build()

    private fun call(client: OkHttpClient, request: Request = Request.Builder().url("https://api.test/orders").build()) =
        client.newCall(request).execute()

    @Test
    fun trackingValidationHeadersReplaceTheOnesSent() {
        // The sent values ios and 0.0 are the ones the interceptor must overwrite.
        val request = Request.Builder().url("https://api.test/validate")
            .header("platform", "ios").header("version", "0.0").build()

        call(client(TrackingValidationInterceptor(appProperties)), request)

        val sent = received!!
        assertEquals("android", sent.header("platform"))
        // A one-element list proves version was replaced, not added beside 0.0.
        assertEquals(listOf("7.1.0"), sent.headers("version"))
        // The expected values for the DOMI platform stub below.
        assertEquals("domicilios", sent.header("app"))
        assertEquals("domi", sent.header("entity"))
        assertEquals("root", sent.header("build"))
    }

    @Test
    fun offlineRequestIsNotSentAndIsReportedWithItsUrl() {
        val reported = mutableListOf<Pair<String, Exception?>>()
        val context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From here on there is no active network, so NetworkUtils sees the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)

        try {
            // The tag and exception of each report go into reported.
            call(client(NetworkStateInterceptor(NetworkUtils(context), RecordingReportHandler(reported))))
            fail("an offline call must fail")
        } catch (e: NoNetworkException) {
            // The exception's message is the URL of the refused request.
            assertEquals("https://api.test/orders", e.message)
        }
        // The answering interceptor never ran, so the request did not go on.
        assertNull(received)
        // Exactly one report, tagged with the interceptor's name; single() fails on zero reports
        // or on several.
        assertEquals("NetworkStateInterceptor", reported.single().first)
        assertTrue(reported.single().second is NoNetworkException)
    }

    @Test
    fun onlineRequestGoesThrough() {
        val context = RuntimeEnvironment.getApplication()
        // With Robolectric's default connectivity there is an active network, so the call passes
        // through to the answer.
        val response = call(client(NetworkStateInterceptor(NetworkUtils(context), RecordingReportHandler(mutableListOf()))))

        assertEquals(200, response.code)
        assertEquals("https://api.test/orders", received!!.url.toString())
    }

    @Test
    fun anInvalidTokenAnswerIsClosedAndTheCallIsSentAgainWithANewToken() {
        var forbiddenClosed = false
        // A body whose close() sets a flag, so the test can see whether the refused answer was
        // released.
        val forbidden = object : ForwardingSource(Buffer().writeUtf8("""{"code":"INVALID_TOKEN"}""")) {
            override fun close() {
                forbiddenClosed = true
                super.close()
            }
        }.buffer().asResponseBody(null)
        val sent = mutableListOf<Request>()
        // the server refuses the first call's token and takes the second
        val server = Interceptor { chain ->
            sent += chain.request()
            // Only the first request gets 403 with the INVALID_TOKEN body; every later one gets
            // 200.
            val first = sent.size == 1
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(if (first) 403 else 200).message("-")
                .body(if (first) forbidden else "{}".toResponseBody(null)).build()
        }
        val saved = mutableListOf<String>()
        // The token service answers with "Bearer fresh-token", and the assertions expect
        // "fresh-token" both saved and sent, so the prefix is removed. Both schedulers are
        // trampoline, which runs work on the calling thread.
        val refresh = RefreshTokenInterceptor(
            userProperties, appProperties, serviceProperties(saved), tokenService("Bearer fresh-token"), GsonBuilder(),
            Schedulers.trampoline(), Schedulers.trampoline(), RecordingReportHandler(mutableListOf())
        )

        val response = call(OkHttpClient.Builder().addInterceptor(refresh).addInterceptor(server).build())

        assertEquals(200, response.code)
        // The new token was saved exactly once.
        assertEquals(listOf("fresh-token"), saved)
        // The last request, which is the repeated one, carries the new token.
        assertEquals("fresh-token", sent.last().header("Authorization"))
        // the refused answer is closed before the call goes again
        assertTrue(forbiddenClosed)
    }

    /**
     * User stub with hash user-hash and id 7.
     */
    private val userProperties = object : UserProperties {
        override fun hasUserHash() = true
        override fun isNew() = false
        override fun savePersonalizationData(data: Map<String, Any>) = Unit
        override fun userHash() = "user-hash"
        override fun userId() = 7L
    }

    /**
     * getApiToken returns the last saved token, or old-token before anything has been saved.
     */
    private fun serviceProperties(saved: MutableList<String>) = object : ServiceProperties {
        override fun getApiToken() = saved.lastOrNull() ?: "old-token"
        override fun saveApiToken(apiToken: String) {
            saved += apiToken
        }
        override fun trackingValidationService() = "https://api.test/"
    }

    /** The token service: answers every token request with [token]. */
    private fun tokenService(token: String) = object : InitialData {
        // Wraps the token in a TokenRefreshResult parsed by Gson, the same shape a server answer
        // would have.
        override fun getToken(appParamId: String?, userHash: String?): Single<TokenRefreshResult> =
            Single.just(Gson().fromJson("""{"token":"$token"}""", TokenRefreshResult::class.java))
        override fun getTokenDeferred(appParamId: String?, userHash: String?) = TODO()
        override fun getAppInit() = Unit
        override fun getAppInitSingle(appParamId: String?, userHash: String?, body: com.renretix.models.apidata.AppInitRequest) = TODO()
        override fun getAppInitDeferred(appParamId: String?, userHash: String?, body: com.renretix.models.apidata.AppInitRequest) = TODO()
        override fun getInitialData(countryId: Long) = TODO()
        override fun getInitialNewData(countryId: Long) = TODO()
        override fun getAppConfig(appParamId: String?) = TODO()
    }

    /**
     * DOMI platform with version name 7.1.0: the values the tracking headers are checked against.
     */
    private val appProperties = object : AppProperties {
        override fun appDBName() = "test.db"
        override fun appParamId() = "param"
        override fun getAppName() = "Test"
        override fun getAppNotificationIcon() = 0
        override fun getAppPlatform() = AppPlatform.DOMI
        override fun isThisPlatform(platform: AppPlatform) = platform == AppPlatform.DOMI
        override fun getDeviceId() = "device"
        override fun getDeviceIdLegacy() = "legacy"
        override fun getDeviceData() = "data"
        override fun getSolidityFlavor() = "solidity"
        override fun getVersionCode() = 71L
        override fun getVersionName() = "7.1.0"
        override fun isAppDebug() = false
        override fun isDemoFlavor() = false
        override fun isNightFlavor() = false
        override fun shouldCallConfig() = false
    }
}

/**
 * Keeps the exceptions reported with their tags.
 */
internal class RecordingReportHandler(private val reported: MutableList<Pair<String, Exception?>>) : ReportHandlerInterface {
    /**
     * Only the two logExceptionHandler overloads record anything. Every other member does nothing
     * or returns a fixed value.
     */
    override fun addHandler(handler: ErrorHandler, reference: Reference) = Unit
    override fun clearAllData() = Unit
    override fun setUserId(userId: String?) = Unit
    override fun setUserName(userName: String?) = Unit
    override fun setUserEmail(userEmail: String?) = Unit
    override fun setModuleName(module: String?) = Unit
    override fun setXTraceId(xTraceId: String?) = Unit
    override fun getXTraceId() = "trace"
    /**
     * Untagged reports are kept with an empty tag.
     */
    override fun logExceptionHandler(exception: Exception?) {
        reported.add("" to exception)
    }
    override fun logExceptionHandler(tag: String, exception: Exception?) {
        reported.add(tag to exception)
    }
    override fun logThrowableHandler(throwable: Throwable?) = Unit
    override fun logThrowableHandler(tag: String, throwable: Throwable?) = Unit
    override fun logMessageHandler(message: String) = Unit
    override fun logMessageHandler(tag: String, message: String) = Unit
}
