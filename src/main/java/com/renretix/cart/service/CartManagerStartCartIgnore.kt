/*
 * Result callback that takes a value of any type and discards it.
 */
package com.renretix.cart.service

private class CartManagerStartCartIgnore : (Any) -> Unit {
    override fun invoke(result: Any) = Unit
}
