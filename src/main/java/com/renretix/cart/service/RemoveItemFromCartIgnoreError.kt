package com.renretix.cart.service

/** No-op error callback for CartManager.removeItemFromCart. */
internal object RemoveItemFromCartIgnoreError : (Throwable) -> Unit {
    /**
     * The error is swallowed, so a failed removal reaches no caller.
     */
    override fun invoke(error: Throwable) { }
}
