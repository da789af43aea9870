package com.renretix.services.core.connection

/**
 * The answer of a legacy service call: its parsed result, or the error it failed with.
 */
interface ConnectionCallback<T> {
    fun serviceDidSuccess(result: T)

    fun serviceDidFail(connectionError: ConnectionError)
}
