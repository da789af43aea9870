/*
 * Wraps a caller-supplied two-argument error callback as a function object, passing the throwable
 * and connection error through unchanged.
 */
package com.renretix.cart.service

import com.renretix.models.errors.ConnectionError

private class CartManagerStartCartErrorHandler(
    private val onError: (Throwable, ConnectionError) -> Unit
) : (Throwable, ConnectionError) -> Unit {
    override fun invoke(error: Throwable, connectionError: ConnectionError) = onError(error, connectionError)
}
