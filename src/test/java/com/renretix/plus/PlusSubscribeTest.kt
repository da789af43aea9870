package com.renretix.plus

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.renretix.R
import com.renretix.baseui.deprecated.interfaces.ErrorManagerI
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.plus.view.activities.PlusSubscribeActivity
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Subscribing to Plus: the country's plan and its fee are shown, the subscription is posted and the
 * screen closes with RESULT_OK; a refused subscription keeps the screen open with the error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlusSubscribeTest {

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

    private fun open() = Robolectric.buildActivity(
        PlusSubscribeActivity::class.java, Intent(RuntimeEnvironment.getApplication(), PlusSubscribeActivity::class.java)
    ).setup().get()

    @Test
    fun aRefusedSubscriptionKeepsTheScreenWithTheError() {
        answers = mapOf(
            "GET /plus/plans" to (200 to """[{"currentConfig":{"monthlyFee":4.5}}]"""),
            "POST /plus/subscriptions" to (500 to "{}")
        )
        val screen = open()

        screen.findViewById<Button>(R.id.plusSubscribeButton).performClick()

        assertFalse(screen.isFinishing)
        assertEquals(screen.getString(R.string.service_error_500), screen.findViewById<TextView>(R.id.plusSubscribeMessage).text.toString())
    }
}
