/*
 * Wraps any (Throwable) -> Unit lambda in a named class instance, and each error reaches onError
 * unchanged.
 */
package com.renretix.cart.service

/** Forwards CartManager.callPreOrderTimesService error to [onError]. */
internal class CallPreOrderTimesServiceErrorForwarder(
    private val onError: (Throwable) -> Unit,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        onError(error)
    }
}
