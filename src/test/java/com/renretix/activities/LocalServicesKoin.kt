/*
 * Starts a Koin container for a single part's tests without the app's start-up. It uses
 * servicecore's networkModule, but its ApiClient is replaced by Retrofit over an in-process OkHttp
 * interceptor. Each request is appended to the caller's list and answered by the caller's
 * function. Both network schedulers are trampolines, so a call and its callbacks complete on the
 * calling thread before it returns. stopTestKoin clears the container and is also run at the start
 * of every setup. The proxy helper builds do-nothing implementations of the interfaces the network
 * code looks up.
 */
package com.renretix.activities

import com.renretix.baseui.deprecated.interfaces.ErrorManagerI
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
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
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Koin for a part's test without the app's start: servicecore's network module, its services answered on this
 * machine by [answer] ("METHOD /path" to code and body; else 404) and kept in [requests], run on the caller's
 * thread; a session, inert error manager and navigation, and the location of country 3.
 */
fun startKoinWithLocalServices(requests: MutableList<Request>, answer: (String) -> Pair<Int, String>?) {
    // Stopping first means a test that calls this twice, or runs after one that skipped its
    // @After, starts from an empty container.
    stopTestKoin()
    val server = Interceptor { chain ->
        val request = chain.request()
        requests += request
        val (code, body) = answer("${request.method} ${request.url.encodedPath}") ?: (404 to "{}")
        // Response.Builder requires a message. The body has no media type, so it is read as UTF-8.
        Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("-")
            .body(body.toResponseBody(null)).build()
    }
    // The host is never contacted: the interceptor builds the response without calling
    // chain.proceed, so every request ends inside it.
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
                    /**
                     * Every service interface gets the same Retrofit instance, whichever caller
                     * asks. getKnownErrors returns null for every caller.
                     */
                    override fun <T : Any, M : KAnnotatedElement> create(service: KClass<T>, caller: M): T = retrofit.create(service.java)
                    override fun <M : KAnnotatedElement> getKnownErrors(caller: M) = null
                }
            }
            // A trampoline runs work right away on the current thread, so subscribeOn and
            // observeOn with these named schedulers switch no threads.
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
            // Only getCountryId is answered, with 3. Every other method falls back to the proxy's
            // defaults.
            single { proxy<LocationDataRepository> { if (it == "getCountryId") 3L else null } }
        }))
    }
}

/** Stops what [startKoinWithLocalServices] started (for @After). */
fun stopTestKoin() {
    PeyaGlobalContext.stop()
    stopKoin()
}

/**
 * Each call is passed to answer with only the method name, so overloads get the same result. A
 * null answer becomes 0L for a long return and false for a boolean return, which keeps unboxing
 * from throwing. Any other return type gets null.
 */
private inline fun <reified T> proxy(crossinline answer: (String) -> Any? = { null }): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        answer(m.name) ?: if (m.returnType == java.lang.Long.TYPE) 0L else if (m.returnType == java.lang.Boolean.TYPE) false else null
    } as T
