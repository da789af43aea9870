package com.renretix.location_core.utils.wrappers

import com.renretix.models.errors.ServiceError

/**
 * The outcome of a location operation: [Success] holds the requested value (which may be null, as
 * for a city looked up by name), [Failure] the backend error when there is one.
 */
sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()

    data class Failure(val error: ServiceError? = null) : Result<Nothing>()
}
