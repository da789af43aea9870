/*
 * Holds a process-wide OkHttp client builder and Gson instance, each created lazily on first
 * access and exposed to Java as statics.
 */
package com.renretix.services.core.connection

import android.content.Context
import com.google.gson.Gson
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.servicecore.internal.interceptors.HeaderInterceptor
import com.renretix.servicecore.internal.interceptors.ServiceLogInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import java.util.concurrent.TimeUnit

object PeYaOkHttpClient {

    @JvmStatic
    val client: OkHttpClient.Builder by lazy {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
        val loggerInterceptor = HttpLoggingInterceptor()
        // At level NONE this logging interceptor writes nothing.
        loggerInterceptor.level = HttpLoggingInterceptor.Level.NONE
        // Application interceptors run in the order they were added: logging, header, service log,
        // then network state.
        builder.addInterceptor(loggerInterceptor)
                .addInterceptor(PeyaKoinJavaComponent.get(HeaderInterceptor::class.java, named("DoNotUseInModulesHeaderInterceptor")))
                .addInterceptor(PeyaKoinJavaComponent.get(ServiceLogInterceptor::class.java))
                .addInterceptor(NetworkStateInterceptor(PeyaKoinJavaComponent.get(Context::class.java)))
        return@lazy builder
    }

    @JvmStatic
    val gson: Gson by lazy {
        // Delegates to createGson once; later reads reuse the result.
        createGson()
    }

    /**
     * In seconds; used for the connect, write and read timeouts.
     */
    private const val TIMEOUT = 20L
}
