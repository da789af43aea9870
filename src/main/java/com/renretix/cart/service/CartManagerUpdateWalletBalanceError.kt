/*
 * Function object that forwards each throwable unchanged to the wrapped error callback.
 */
package com.renretix.cart.service

private class CartManagerUpdateWalletBalanceError(
    private val onError: (Throwable) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = onError(error)
}
