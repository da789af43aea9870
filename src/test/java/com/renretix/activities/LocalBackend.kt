package com.renretix.activities

import android.app.Application
import android.os.Looper
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.ext.getKoin
import com.renretix.servicecore.internal.utils.DebugManager
import com.renretix.services.core.connection.ConnectionManagerProvider
import com.renretix.services.core.connection.PeYaOkHttpClient
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's services answered on this machine, for tests under the app's start ([DeviceStartRunner] with RenreTix):
 * an interceptor on the app's own HTTP clients answers each request whose path contains one of [answers]' keys
 * (the first that matches, in order) with 200 (or the code [codes] gives that key) and its body, any other with 404.
 * [requests] keeps what was asked.
 */
class LocalBackend(
    private val answers: List<Pair<String, String>> = emptyList(),
    private val codes: Map<String, Int> = emptyMap()
) : Interceptor {

    val requests = mutableListOf<Request>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        synchronized(requests) { requests += request }
        val answer = answers.firstOrNull { request.url.encodedPath.contains(it.first, ignoreCase = true) }
        val body = answer?.second
        return Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
            .code(if (answer != null) codes[answer.first] ?: 200 else 404)
            .message("-").body((body ?: "{}").toResponseBody(null)).build()
    }

    fun asked(pathPart: String) = synchronized(requests) { requests.any { it.url.encodedPath.contains(pathPart) } }

    /**
     * Puts the interceptor on the started app's clients: the shared one (and the legacy connection managers made
     * from it after this), the services' builder and the debug hook.
     */
    fun install(app: Application): LocalBackend {
        // first in the chain: the shared client keeps the interceptors the first app of this test process gave it
        PeYaOkHttpClient.client.interceptors().add(0, this)
        app.getKoin().get<OkHttpClient.Builder>(named("dagger_http")).addInterceptor(this)
        val backend = this
        app.getKoin().loadModules(listOf(module(override = true) {
            single<DebugManager> {
                object : DebugManager {
                    override fun initServices(context: Application) = Unit
                    override fun attachHttpInterceptors(clientBuilder: OkHttpClient.Builder) {
                        clientBuilder.addInterceptor(backend)
                    }
                }
            }
            // the legacy connection layer built its client from the shared one when the app started: again, with it
            single {
                ConnectionManagerProvider(
                    Retrofit.Builder().client(PeYaOkHttpClient.client.build())
                        .addConverterFactory(GsonConverterFactory.create(PeYaOkHttpClient.gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()),
                    get()
                )
            }
        }))
        return this
    }

    /** Takes it off again and stops the app's Koin containers (call from the test's @After). */
    fun uninstall() {
        PeYaOkHttpClient.client.interceptors().remove(this)
        PeyaGlobalContext.stop()
        stopKoin()
    }

    companion object {
        /** The services answer on other threads: the main looper runs their callbacks until [done] or 10 s. */
        fun waitFor(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
    }
}
