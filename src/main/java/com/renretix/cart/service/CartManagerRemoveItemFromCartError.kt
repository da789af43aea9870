/*
 * Error callback that takes any throwable and does nothing with it.
 */
package com.renretix.cart.service

private class CartManagerRemoveItemFromCartError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Unit
}
