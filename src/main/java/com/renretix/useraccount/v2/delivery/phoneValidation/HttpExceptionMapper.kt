/*
 * Pulls an error code out of a failed call. A Retrofit HttpException's error body is parsed by
 * Gson into a WSError, and its code is returned. Any other throwable gives null.
 */
package com.renretix.useraccount.v2.delivery.phoneValidation

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import com.renretix.servicecore.internal.model.WSError
import retrofit2.HttpException

@Instrumented
class HttpExceptionMapper(private val gson: Gson) {

    private fun parseHttpException(error: HttpException): WSError? {
        // Any missing response or body yields null here, and Gson then returns null.
        val errorBody = error.response()?.errorBody()?.string()
        return gson.fromJson(errorBody, WSError::class.java)
    }

    fun getErrorCode(error: Throwable): String? {
        return if (error is HttpException) {
            parseHttpException(error)?.code
        } else {
            null
        }
    }
}
