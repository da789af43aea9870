/*
 * Runs in OkHttp's interceptor chain before the request is sent. ConnectionErrorHandler turns its
 * NoNetworkException into code 6.
 */
package com.renretix.services.core.connection

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Fails a call at once with NoNetworkException when the device has no active network.
 */
class NetworkStateInterceptor(private val context: Context) : Interceptor {

    /**
     * An IOException subclass, so OkHttp and Retrofit report it as an ordinary call failure.
     */
    class NoNetworkException : IOException("No network available")

    @Suppress("DEPRECATION")
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        /**
         * If the service cannot be cast, the connectivity is null and the call fails as if there
         * were no network.
         */
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        /**
         * Missing network info counts as disconnected, because only an exact true lets the call
         * through.
         */
        if (connectivity?.activeNetworkInfo?.isConnected != true) throw NoNetworkException()
        return chain.proceed(chain.request())
    }
}
