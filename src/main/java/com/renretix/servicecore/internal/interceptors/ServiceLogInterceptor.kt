/*
 * Sits in the OkHttp chain around each call. It reports a transport failure with the method and
 * URL, then rethrows it. It reports a non-success response with its status code. In debug builds
 * it also saves the whole exchange through reportManager. The response is returned unchanged.
 */
package com.renretix.servicecore.internal.interceptors

import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.logger.businesslogic.repositories.EventRequestRepository
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * In debug builds every call is saved for the logger's request screen (headers and bodies as
 * sent and received). Failed calls are reported in every build.
 */
class ServiceLogInterceptor(
    private val reportManager: EventRequestRepository,
    private val isDebug: Boolean,
    private val reportHandlerInterface: ReportHandlerInterface
) : BaseInterceptor() {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            reportHandlerInterface.logExceptionHandler(TAG, Exception("${request.method} ${request.url}", e))
            // Rethrowing leaves the failure in place for the caller; this interceptor only adds
            // the report.
            throw e
        }
        if (!response.isSuccessful) {
            reportHandlerInterface.logMessageHandler(TAG, "${request.method} ${request.url} -> ${response.code}")
        }
        if (isDebug) {
            // The request body is written into a fresh Buffer to get its text. A request with no
            // body saves null.
            val requestBody = request.body?.let { body ->
                Buffer().also { body.writeTo(it) }.readUtf8()
            }
            reportManager.saveRequest(
                url = request.url.toString(),
                method = request.method,
                code = response.code,
                requestHeaders = request.headers.toMap(),
                responseHeaders = response.headers.toMap(),
                bodyRequestString = requestBody,
                bodyResponseString = response.peekBody(MAX_BODY).string()
            )
        }
        return response
    }

    /**
     * names() holds each header name once, and get returns the last value for a name. A header
     * sent twice therefore keeps only its last value.
     */
    private fun okhttp3.Headers.toMap(): Map<String, String> = names().associateWith { get(it).orEmpty() }

    companion object {
        private const val TAG = "ServiceLogInterceptor"
        private const val MAX_BODY = 1024L * 1024L
    }
}
