/*
 * Wraps a ConnectionError callback in a class instance; invoke passes each error through unchanged
 * and adds no handling of its own.
 */
package com.renretix.cart.service

import com.renretix.models.errors.ConnectionError

/** Forwards CartManager.convertToOrder connection error to [onError]. */
internal class ConvertToOrderConnectionErrorForwarder(
    private val onError: (ConnectionError) -> Unit,
) : (ConnectionError) -> Unit {
    override fun invoke(connectionError: ConnectionError) {
        onError(connectionError)
    }
}
