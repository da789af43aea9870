/*
 * Keeps onError and, on every invoke, calls it with the same Throwable and ConnectionError pair in
 * the same order.
 */
package com.renretix.cart.service

import com.renretix.models.errors.ConnectionError

/** Forwards CartManager.redeemVoucher error to [onError]. */
internal class RedeemVoucherErrorForwarder(
    private val onError: (Throwable, ConnectionError) -> Unit,
) : (Throwable, ConnectionError) -> Unit {
    override fun invoke(throwable: Throwable, connectionError: ConnectionError) {
        onError(throwable, connectionError)
    }
}
