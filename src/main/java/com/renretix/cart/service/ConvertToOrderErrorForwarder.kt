/*
 * Holds onError and calls it once per invoke with the same ConnectionError, adding no logic of its
 * own.
 */
package com.renretix.cart.service

import com.renretix.models.errors.ConnectionError

/** Forwards CartManager.convertToOrder error to [onError]. */
internal class ConvertToOrderErrorForwarder(
    private val onError: (ConnectionError) -> Unit,
) : (ConnectionError) -> Unit {
    override fun invoke(connectionError: ConnectionError) {
        onError(connectionError)
    }
}
