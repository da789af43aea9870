package com.renretix.services.core.connection

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.renretix.models.results.WSError
import retrofit2.HttpException

/**
 * Turns the failure of a legacy call into a ConnectionError: an HTTP error keeps its status and the
 * backend's error body (code and messages); no network is 6, anything else 5.
 */
class ConnectionErrorHandler {

    fun handleError(throwable: Throwable): ConnectionError = when (throwable) {
        is HttpException -> handleServiceError(throwable)
        is NetworkStateInterceptor.NoNetworkException -> ConnectionError(throwable.message, NO_NETWORK)
        else -> ConnectionError(throwable.message, UNKNOWN)
    }

    fun handleServiceError(exception: HttpException): ConnectionError {
        val body = try {
            exception.response()?.errorBody()?.string()
        } catch (e: java.io.IOException) {
            null
        }
        val wsError = try {
            body?.let { Gson().fromJson(it, WSError::class.java) }
        } catch (e: JsonSyntaxException) {
            null
        }
        return ConnectionError(
            errorMessage = wsError?.messages?.firstOrNull() ?: exception.message(),
            code = exception.code(),
            errorCategory = wsError?.code,
            messages = wsError?.messages
        )
    }

    private companion object {
        const val UNKNOWN = 5
        const val NO_NETWORK = 6
    }
}
