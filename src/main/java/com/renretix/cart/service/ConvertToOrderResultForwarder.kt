/*
 * Holds onSuccess and calls it once per invoke with the same CartToOrderResult, so results arrive
 * unchanged.
 */
package com.renretix.cart.service

import com.renretix.models.results.CartToOrderResult

/** Forwards CartManager.convertToOrder success to [onSuccess]. */
internal class ConvertToOrderResultForwarder(
    private val onSuccess: (CartToOrderResult) -> Unit,
) : (CartToOrderResult) -> Unit {
    override fun invoke(cartToOrderResult: CartToOrderResult) {
        onSuccess(cartToOrderResult)
    }
}
