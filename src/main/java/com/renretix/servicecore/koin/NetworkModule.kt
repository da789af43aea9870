package com.renretix.servicecore.koin

import com.renretix.commons.properties.AppProperties
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level

class NetworkModule {
    companion object {
        // NAMED
        //------------------------------------------------------------------------------------------------------------------------------//

        const val NAMED_IO: String = "ioScheduler"
        const val NAMED_CACHE: String = "dagger_cache"
        const val NAMED_THREAD: String = "threadScheduler"
        const val NAMED_OKHTTP: String = "dagger_http"
        const val TRACKING_RETROFIT = "trackingRetrofit"

        // Network
        //------------------------------------------------------------------------------------------------------------------------------//

        fun getLoggingLevel(appDebug: Boolean): HttpLoggingInterceptor.Level {
            // BODY logs full request and response bodies with headers, so it is limited to debug
            // builds.
            return if (appDebug) Level.BODY else Level.NONE
        }

        const val CACHE_DIR: String = "http-cache"

        fun getBaseHttpClient(appProperties: AppProperties): OkHttpClient.Builder {
            val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.apply {
                level = getLoggingLevel(appProperties.isAppDebug)
            }

            // Returns a builder so callers can add settings before build(); each call makes a
            // fresh builder and interceptor.
            return OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(interceptor = loggingInterceptor)
        }
    }
}
