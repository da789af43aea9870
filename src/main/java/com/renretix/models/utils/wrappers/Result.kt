package com.renretix.models.utils.wrappers

import com.renretix.models.errors.ServiceError

/**
 * Class that defined a wrapper for simple data about the success of an (Asynchronous or not) operation.
 * A [Result] is either [Success], which means that the corresponding operation was completed successfully,
 * and it returns the requested data, or [Failure], which indicates that an error happened.
 *
 * ```
 * @property Success - response
 * ```
 *
 * ```
 * @property Failure - error
 * ```
 *
 * ```
 * @property ServiceError - backendError
 * ```
 */
sealed class Result<out T : Any> {
    data class Success<out T : Any>(val value: T) : Result<T>()
    /**
     * Result<Nothing> fits every Result<T> because T is covariant. The error is null when there is
     * no backend detail.
     */
    data class Failure(val error: ServiceError? = null) : Result<Nothing>()

}
