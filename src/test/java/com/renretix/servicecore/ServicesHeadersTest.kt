/*
 * Drives HeaderInterceptor through a real OkHttp client whose last interceptor records each
 * request and answers 200. HeaderInterceptor takes no arguments. The test supplies the header
 * source by restarting Koin with a factory that binds WebHeaderAttaching to
 * WebHeaderAttachingImpl, wrapped around a ParamsHeaderInterceptor built from a stub session, stub
 * properties and a proxied country. Teardown stops both the global context and Koin, so the
 * binding does not carry into other tests. Two identical calls let the test compare headers that
 * change per call with those that stay per session. The brand prefix test reads the header map
 * straight from ParamsHeaderInterceptor without sending anything.
 */
package com.renretix.servicecore

import com.renretix.commons.properties.AppPlatform
import com.renretix.commons.properties.AppProperties
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.servicecore.internal.core.ServiceProperties
import com.renretix.servicecore.internal.interceptors.HeaderInterceptor
import com.renretix.servicecore.internal.interceptors.header.ParamsHeaderInterceptor
import com.renretix.servicecore.internal.interceptors.header.TimeStampHeader
import com.renretix.servicecore.internal.interceptors.header.WebHeaderAttaching
import com.renretix.servicecore.internal.interceptors.header.WebHeaderAttachingImpl
import java.lang.reflect.Proxy
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Every API call carries the session's token and the app, device, country and trace headers.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesHeadersTest {

    /**
     * Every request that reached the answering interceptor, in call order, so index 0 is the first
     * call.
     */
    private val sent = mutableListOf<Request>()

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * The session stub always returns token-1. The country is passed through as given, for example
     * AR.
     */
    private fun params(platform: AppPlatform, country: String?) = ParamsHeaderInterceptor(
        session = object : ServiceProperties {
            override fun getApiToken() = "token-1"
            override fun saveApiToken(apiToken: String?) = Unit
            override fun trackingValidationService() = "https://validation.test/"
        },
        appProperties = properties(platform),
        reportHandler = RecordingReportHandler(mutableListOf()),
        context = RuntimeEnvironment.getApplication(),
        locationDataRepository = location(country),
        timeStampHeader = TimeStampHeader()
    )

    private fun callThroughHeaderInterceptor(params: ParamsHeaderInterceptor) {
        // Stops any running context first, so the module below replaces whatever a previous test
        // started.
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya {
            androidContext(RuntimeEnvironment.getApplication())
            // A factory binding, so each lookup builds a new WebHeaderAttachingImpl, and all of
            // them share the same params instance.
            modules(module { factory<WebHeaderAttaching> { WebHeaderAttachingImpl(params) } })
        }
        val answer = Interceptor { chain ->
            sent.add(chain.request())
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody(null)).build()
        }
        // HeaderInterceptor comes before the recorder, so the recorded requests carry the headers
        // it set.
        val client = OkHttpClient.Builder().addInterceptor(HeaderInterceptor()).addInterceptor(answer).build()
        // Two calls, so that headers set per call and headers set per session can be compared.
        repeat(2) {
            // The request already carries an Authorization header with the value stale, which the
            // token is expected to replace.
            client.newCall(
                Request.Builder().url("https://api.test/shops").header("Authorization", "stale").build()
            ).execute()
        }
    }

    @Test
    fun callsCarryTheSessionTokenAndTheAppsHeaders() {
        callThroughHeaderInterceptor(params(AppPlatform.PEYA, "AR"))

        val first = sent[0]
        // This uses headers(), not header(): a single element proves the stale value was replaced,
        // not kept beside the token.
        assertEquals(listOf("token-1"), first.headers("Authorization"))
        // The entity id is the platform prefix plus the lowercased country, so PEYA with AR gives
        // PY_ar.
        assertEquals("PY_ar", first.header("Peya-Global-Entity-ID"))
        assertEquals("7.1.0", first.header("Peya-App-Version"))
        // The platform header carries appParamId, not the AppPlatform value.
        assertEquals("param-id", first.header("Peya-App-Platform"))
        assertEquals("device-1", first.header("Peya-Device-ID"))
        // The white-label id is the application's package name.
        assertEquals(RuntimeEnvironment.getApplication().packageName, first.header("Peya-WhiteLabel-ID"))
        // A fresh trace id per call; the session timestamp stays.
        assertNotEquals(first.header("Peya-Trace-ID"), sent[1].header("Peya-Trace-ID"))
        assertEquals(first.header("Peya-Session-Timestamp"), sent[1].header("Peya-Session-Timestamp"))
    }

    @Test
    fun otherBrandsUseTheirEntityPrefix() {
        // DOMI with CO gives DO_co. The map is read directly, with no request sent.
        assertEquals("DO_co", params(AppPlatform.DOMI, "CO").map["Peya-Global-Entity-ID"])
    }

    /**
     * Proxy country source, whose signature also allows a null country.
     */
    private fun location(country: String?) = Proxy.newProxyInstance(
        LocationDataRepository::class.java.classLoader, arrayOf(LocationDataRepository::class.java)
    ) { _, method, _ -> if (method.name == "getCountryCode") country else null } as LocationDataRepository

    /**
     * The version name 7.1.0 and device id device-1 are the values the header assertions expect.
     */
    private fun properties(platform: AppPlatform) = object : AppProperties {
        override fun appDBName() = "test.db"
        override fun appParamId() = "param-id"
        override fun getAppName() = "Test"
        override fun getAppNotificationIcon() = 0
        override fun getAppPlatform() = platform
        // this.appPlatform is the stub's own platform, which is not the parameter of the same
        // name.
        override fun isThisPlatform(platform: AppPlatform) = platform == this.appPlatform
        override fun getDeviceId() = "device-1"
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
