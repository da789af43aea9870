/*
 * Turns a Throwable into one of two callback outcomes. HTTP failures go through the connection
 * error handler, which decides between service-unavailable and a converted service error. Every
 * other failure becomes a connection error with an empty message and a numeric type that separates
 * a missing network from anything else.
 */
package com.renretix.core

import com.renretix.baseui.deprecated.dialog.error.ErrorManagerCallback
import com.renretix.baseui.deprecated.interfaces.ErrorManagerI
import com.renretix.models.extensions.empty
import com.renretix.services.core.connection.ConnectionError
import com.renretix.services.core.connection.ConnectionErrorHandler
import com.renretix.services.core.connection.NetworkStateInterceptor

import javax.inject.Inject

import retrofit2.HttpException

class ErrorManager @Inject constructor(private val errorHandler: ConnectionErrorHandler) : ErrorManagerI {

    override fun manageError(throwable: Throwable, callback: ErrorManagerCallback) {
        when (throwable) {
            is HttpException -> {
                val serviceError = errorHandler.handleServiceError(throwable)

                if (serviceError.isUnavailableError) {
                    // Uses the default models-package ConnectionError, which is a different type
                    // from the imported services ConnectionError, and does not pass on the
                    // converted service error.
                    callback.serviceUnavailable(com.renretix.models.errors.ConnectionError.default)
                } else {
                    callback.serviceDidFail(serviceError.convert())
                }
            }
            else -> {
                // 6 when there is no network, 5 for any other failure
                val type = when (throwable) {
                    is NetworkStateInterceptor.NoNetworkException -> 6
                    else -> 5
                }

                callback.serviceDidFail(ConnectionError(String.empty(), type).convert())
            }
        }
    }
}
