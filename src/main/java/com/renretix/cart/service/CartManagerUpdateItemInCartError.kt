/*
 * Error callback that returns Unit without using the throwable it receives.
 */
package com.renretix.cart.service

private class CartManagerUpdateItemInCartError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Unit
}
