/*
 * Stops a request before it reaches the network when NetworkUtils reports no connection. It throws
 * NoNetworkException with the request URL and reports that exception. With a connection, the
 * request passes through unchanged.
 */
package com.renretix.servicecore.internal.interceptors

import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.servicecore.internal.utils.NetworkUtils
import com.renretix.servicecore.internal.utils.NoNetworkException
import okhttp3.Interceptor
import okhttp3.Response

internal class NetworkStateInterceptor(
    private val networkUtils: NetworkUtils,
    private val reportHandler: ReportHandlerInterface
) : BaseInterceptor() {

    companion object {
        private const val NETWORK_STATE_INTERCEPTOR = "NetworkStateInterceptor"
    }

    @Throws(NoNetworkException::class)
    override fun intercept(chain: Interceptor.Chain): Response =
        when (networkUtils.isConnected()) {
            true -> chain.proceed(chain.request())
            false -> {
                // apply logs the new exception before it is thrown, so each refused request is
                // reported exactly once.
                throw NoNetworkException(chain.request().url.toString()).apply {
                    reportHandler.logExceptionHandler(NETWORK_STATE_INTERCEPTOR, this)
                }
            }
        }
}
