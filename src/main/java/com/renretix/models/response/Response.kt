package com.renretix.models.response

import com.renretix.models.errors.ServiceError

/**
 * What a service call gives: its output, the error the service answered with, or the fault that
 * kept the call from completing.
 */
sealed class Response<out T> {
    data class Success<out T>(val output: T) : Response<T>()
    data class Failed<out T>(val error: ServiceError) : Response<T>()
    data class Error<out T>(val error: Throwable? = null) : Response<T>()
}
