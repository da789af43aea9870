/*
 * Turns the Throwable from a failed request into a ConnectionError that carries a code and a
 * message for the user. handle picks the code from the exception's type. HTTP failures go to
 * fromHttp, which parses the JSON error body and marks whether its code is one the caller
 * declared. The with and set methods each return a new handler with one setting changed and leave
 * this one as it was.
 */
package com.renretix.servicecore.internal.implementations

import com.google.gson.Gson
import com.renretix.models.errors.ConnectionError
import com.renretix.models.errors.KnowErrors
import com.renretix.servicecore.internal.annotations.Errors
import com.renretix.servicecore.internal.core.errors.BasicError
import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.core.errors.ErrorParse
import com.renretix.servicecore.internal.core.errors.ErrorUIHandler
import com.renretix.servicecore.internal.model.WSError
import com.renretix.servicecore.internal.utils.NoNetworkException
import java.io.IOException
import java.net.SocketTimeoutException
import retrofit2.HttpException

internal class ErrorHandlerImpl(
    private val errorUIHandler: ErrorUIHandler,
    private val knownErrors: Errors? = null,
    private val parse: ErrorParse = ErrorParse.DEFAULT,
    private val type: Class<out BasicError> = WSError::class.java
) : ErrorHandler {

    override fun withKnownErrors(errors: Errors?): ErrorHandler =
        ErrorHandlerImpl(errorUIHandler, errors, parse, type)

    override fun setParseType(parse: ErrorParse): ErrorHandler =
        ErrorHandlerImpl(errorUIHandler, knownErrors, parse, type)

    override fun withTypeParse(type: Class<out BasicError>): ErrorHandler =
        ErrorHandlerImpl(errorUIHandler, knownErrors, parse, type)

    /**
     * Branch order matters. SocketTimeoutException is itself an IOException, so it must be tested
     * before the IOException branch; otherwise it would get APP_UNAVAILABLE_CONNECTION instead of
     * HTTP_TIMEOUT.
     */
    override fun handle(throwable: Throwable): ConnectionError = when (throwable) {
        is NoNetworkException -> ConnectionError.Builder()
            .withCode(KnowErrors.APP_NO_NETWORK)
            .withErrorMessage(errorUIHandler.noConnectionMessage())
            .build()
        is SocketTimeoutException -> ConnectionError.Builder()
            .withCode(KnowErrors.HTTP_TIMEOUT)
            .withErrorMessage(errorUIHandler.noConnectionMessage())
            .build()
        is HttpException -> fromHttp(throwable)
        is IOException -> ConnectionError.Builder()
            .withCode(KnowErrors.APP_UNAVAILABLE_CONNECTION)
            .withErrorMessage(errorUIHandler.noConnectionMessage())
            .build()
        else -> ConnectionError.Builder()
            .withCode(KnowErrors.APP_UNHANDLED_ERROR)
            .withErrorMessage(errorUIHandler.genericErrorMessage())
            .withErrorDetail(throwable.message)
            .build()
    }

    private fun fromHttp(exception: HttpException): ConnectionError {
        // If the error body cannot be read, body stays null, and the error is built from the HTTP
        // status and the generic message alone.
        val body = try {
            exception.response()?.errorBody()?.string()
        } catch (e: IOException) {
            null
        }
        // With ErrorParse.CUSTOM the body is parsed as the configured type. Every other parse
        // setting falls back to WSError.
        val parsedType = if (parse == ErrorParse.CUSTOM) type else WSError::class.java
        // Malformed JSON or a mismatched type gives a null error instead of throwing, so a bad
        // body never makes handle itself fail.
        val error: BasicError? = try {
            body?.let { Gson().fromJson(it, parsedType) }
        } catch (e: Exception) {
            null
        }
        val code = error?.code()
        // A code the service declared with @Errors is left for the caller to show.
        val handable = code != null && knownErrors?.errors?.any { it.name == code } == true
        return ConnectionError.Builder()
            .withCode(exception.code())
            .withHttpCategory(exception.code() / 100)
            .withErrorMessage(error?.message()?.takeIf { it.isNotEmpty() } ?: errorUIHandler.genericErrorMessage())
            .withErrorCategory(code)
            .withErrorDetail(error?.cause())
            .withMessages((error as? WSError)?.messages)
            .withIsHandableError(handable)
            .build()
    }
}
