package com.renretix.activities

import android.app.Application
import android.os.Looper
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.ext.getKoin
import com.renretix.servers.LocalServers
import com.renretix.servicecore.internal.utils.DebugManager
import com.renretix.services.core.connection.ConnectionManagerProvider
import com.renretix.services.core.connection.PeYaOkHttpClient
import okhttp3.OkHttpClient
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's servers' stand-in ([LocalServers], stubs/) put on the started app for tests under the app's start
 * ([DeviceStartRunner] with RenreTix): it answers what the test gives it; this side hooks it into the app's clients
 * and waits for the answers on the main looper.
 */
class LocalBackend(
    answers: List<Pair<String, String>> = emptyList(),
    codes: Map<String, Int> = emptyMap()
) : LocalServers(answers, codes) {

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

    /** Takes it off again, ends the screens left open and stops the app's Koin containers (call from the test's @After). */
    fun uninstall() {
        PeYaOkHttpClient.client.interceptors().remove(this)
        // the app's process ends: first its screens the test left open, while what they take from Koin is still there
        endOpenScreens()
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
