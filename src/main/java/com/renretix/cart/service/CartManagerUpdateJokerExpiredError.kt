/*
 * Error callback that rethrows the failure as an IllegalStateException carrying its string form.
 */
package com.renretix.cart.service

private class CartManagerUpdateJokerExpiredError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = throw IllegalStateException(error.toString())
}
