/*
 * Lets each call through once; on a non-2xx response it reads the body and checks whether the
 * response is a 403 whose WSError code is INVALID_TOKEN. In that case generateNewToken blocks the
 * calling thread while tokenRefreshInterface fetches a token through CustomDisposable, and
 * recreateAuthToken builds the retry request. Any other failure is returned with its body rebuilt
 * from the text already read. ServiceProperties and AppProperties are resolved from Koin when the
 * interceptor is constructed.
 */
package com.renretix.services.core.connection

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.renretix.commons.properties.AppProperties
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.core.CustomDisposable
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.extensions.empty
import com.renretix.models.results.WSError
import com.renretix.servicecore.internal.core.ServiceProperties
import com.renretix.tokenrefresh.TokenRefreshInterface
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Interceptor that generates a new authorization token when a INVALID_TOKEN (403) is received
 * newly generated token is assigned as "Authorization" header and the request is executed again with this token.
 * If no new token is obtained, the original request is executed again.
 */
class RefreshTokenInterceptor(private val tokenRefreshInterface: TokenRefreshInterface) : Interceptor, PeyaKoinComponent {

    /**
     * Resolved once at construction, so Koin must provide both types before this interceptor is
     * created.
     */
    private val serviceProperties: ServiceProperties = getKoin().get()
    private val appProperties: AppProperties = getKoin().get()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalResponse = chain.proceed(originalRequest)

        if (!originalResponse.isSuccessful) {
            // Reading the body as a string consumes it, which is why the non-retry branch must
            // rebuild the body.
            val responseBody = originalResponse.body?.string()
            return if (isForbidden(originalResponse.code, responseBody.toNotNullable())) {
                // The retry uses the same chain, so it passes through the rest of the chain again.
                chain.proceed(recreateAuthToken(chain, originalRequest))
            } else {
                // The body was consumed above, so it is rebuilt from the read content
                originalResponse.newBuilder()
                        .body(ResponseBody.create(originalResponse.body?.contentType(), responseBody.toNotNullable()))
                        .build()
            }
        }
        return originalResponse
    }

    /**
     * For example, a 403 with a body whose code is INVALID_TOKEN returns true. A 403 with a
     * non-JSON body fails to parse, becomes null and returns false. A 401 returns false whatever
     * its body.
     */
    private fun isForbidden(code: Int, message: String?): Boolean {
        val wsError = try {
            Gson().fromJson(message, WSError::class.java)
        } catch (e: JsonParseException) {
            null
        }
        return code == 403 && wsError != null && wsError.code == INVALID_TOKEN
    }

    private fun recreateAuthToken(chain: Interceptor.Chain, originalRequest: Request): Request {
        val token = generateNewToken()
        // When no token was obtained (failure or timeout), the original request is sent again
        // unchanged.
        return if(token.isNullOrEmpty()) {
            originalRequest
        } else {

            // newBuilder keeps the other headers, and header() replaces any existing value. The
            // token is set exactly as getFormattedToken produced it.
            val requestBuilder = chain.request().newBuilder()
            requestBuilder.header(AUTHORIZATION, token)
            requestBuilder.header(CONTENT_TYPE, CONTENT_TYPE_VALUE)
            // The method and body are copied from the original request so the retry repeats the
            // same call.
            requestBuilder.method(originalRequest.method, originalRequest.body)
            requestBuilder.build()
        }
    }

    /**
     * Turns the asynchronous token call into a blocking one: the latch starts at 1 and is released
     * by either the error callback or the success callback. If neither fires within TIMEOUT
     * seconds, await returns and the empty string is returned.
     */
    private fun generateNewToken(): String {
        var newToken = String.empty()
        val countDownLatch = CountDownLatch(1)
        val token = tokenRefreshInterface.getToken(appProperties.appParamId())
        CustomDisposable(token)
                .withLoader(false)
                .run({ t ->
                    Log.e(TAG, t.message.toNotNullable(), t)
                    countDownLatch.countDown()
                }) { response ->
                    val returnedToken = response.getFormattedToken()
                    // The token is stored before the latch is released, so it is saved by the time
                    // the waiting thread resumes.
                    serviceProperties.saveApiToken(returnedToken)
                    newToken = returnedToken
                    countDownLatch.countDown()
                }
        try {
            countDownLatch.await(TIMEOUT, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            Log.e(TAG, "Interrupted when try to resolve 403")
            e.printStackTrace()
            // Restores the interrupt flag that catching InterruptedException cleared, so code
            // further up can still see the interruption.
            Thread.currentThread().interrupt()
        }
        return newToken
    }

    companion object {
        private const val TAG = "RefreshTokenInterceptor"
        private const val AUTHORIZATION = "Authorization"
        private const val CONTENT_TYPE = "Content-Type"
        private const val CONTENT_TYPE_VALUE = "application/json; charset=utf-8"
        private const val INVALID_TOKEN = "INVALID_TOKEN"
        /**
         * In seconds. The worst case for one call is the first request, up to 20 seconds of
         * waiting, then the retry.
         */
        private const val TIMEOUT = 20L
        const val BEARER = "Bearer"
    }
}
