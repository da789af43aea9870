/*
 * Retries a request once with a fresh token when the server answers 403 with a WSError body whose
 * code is INVALID_TOKEN. generateNewToken starts a TokenSingleDisposable and blocks the calling
 * OkHttp thread on a latch for up to 20 seconds. success strips the Bearer prefix and saves the
 * token in ServiceProperties. If no token arrives, the original request is sent again unchanged.
 */
package com.renretix.servicecore.internal.interceptors

import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.Instrumented
import com.renretix.commons.properties.AppProperties
import com.renretix.commons.properties.UserProperties
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.extensions.empty
import com.renretix.models.extensions.notNull
import com.renretix.models.results.TokenRefreshResult
import com.renretix.models.results.WSError
import com.renretix.servicecore.internal.core.ServiceProperties
import com.renretix.servicecore.internal.rx.TokenSingleDisposable
import com.renretix.servicecore.services.InitialData
import io.reactivex.Scheduler
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

@Instrumented
internal class RefreshTokenInterceptor(
    private val userProperties: UserProperties,
    private val appProperties: AppProperties,
    private val serviceProperties: ServiceProperties,
    private val initialData: InitialData,
    private val gson: GsonBuilder,
    private val ioScheduler: Scheduler,
    private val threadMain: Scheduler,
    private val reportHandlerInterface: ReportHandlerInterface
) : BaseInterceptor() {

    companion object {
        private const val TAG = "RefreshTokenInterceptor"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val response = chain.proceed(originalRequest)

        // The retry's response is returned as is, so each call refreshes the token at most once.
        // The refused response is closed first, so its connection is free for the retry.
        return if (!response.isSuccessful && response.code.isForbidden(response)) {
            response.close()
            chain.proceed(recreateAuthToken(chain, originalRequest))
        } else {
            response
        }
    }

    private fun generateNewToken(): String {
        // Stays empty if the token call fails or times out. recreateAuthToken treats an empty
        // value as no new token.
        var newApiToken = String.empty()
        val latch = CountDownLatch(1)

        // Both callbacks count the latch down, so an error ends the wait at once instead of after
        // the timeout.
        TokenSingleDisposable(initialData.getToken(appProperties.appParamId(), userProperties.userHash()), { result ->
            newApiToken = success(result)
            latch.countDown()
        }, {
            latch.countDown()
        }, ioScheduler, threadMain).execute()

        // Blocks until the token request finishes or the timeout passes
        try {
            // The result of await is ignored. After a timeout, newApiToken is returned as it
            // stands, which is empty unless success has already run.
            latch.await(20, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            e.printStackTrace()
            // Restores the interrupt flag that catching InterruptedException cleared, so callers
            // further up can still see it.
            Thread.currentThread().interrupt()
        }

        return newApiToken
    }

    private fun Int.isForbidden(response: Response): Boolean {
        var result = false
        // Only 403 is examined. Other failures, such as 401, return false and pass through
        // untouched.
        if (this == 403) {
            // Peeks at the whole body so it can be parsed as a WSError and still reaches the caller.
            val bodyString = response.peekBody(Long.MAX_VALUE).string()

            var wsError: WSError?
            try {
                wsError = gson.create().fromJson(bodyString, WSError::class.java)
            } catch (e: Exception) {
                reportHandlerInterface.logExceptionHandler(TAG, Exception("Failed trying parse $bodyString as a WSError", e))
                wsError = null
            }
            // A body that parses with another code, with no code, or to null yields false, so
            // those 403s are not retried.
            if (wsError.notNull() && wsError?.code == INVALID_TOKEN) {
                result = true
            }
        }

        return result
    }

    private fun recreateAuthToken(
        chain: Interceptor.Chain,
        originalRequest: Request
    ): Request {
        val newToken = generateNewToken()
        return if (newToken.isNotEmpty()) {
            // Builds on the request this interceptor received. header() replaces Authorization
            // with the raw token and forces the JSON content type.
            chain.request().newBuilder().header(AUTHORIZATION, newToken)
                .header(CONTENT_TYPE, CONTENT_TYPE_VALUE)
                .method(originalRequest.method, originalRequest.body)
                .build()
        } else {
            originalRequest
        }
    }

    private fun success(result: TokenRefreshResult): String {
        // Example: "Bearer abc " becomes "abc", and that value is both saved and sent.
        val authentication = result.token.replace("Bearer ", String.empty()).trim()
        serviceProperties.saveApiToken(authentication)
        return authentication
    }
}
