package com.renretix.payment.services.apiclient

/**
 * The answer of a payments service call handed back to a callback-style caller.
 */
interface ApiResult<T> {
    fun onError(message: String?)

    fun onSuccess(response: T?)
}
