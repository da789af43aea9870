package com.renretix.cart.service

/** No-op error callback for CartManager.callPreOrderTimesService. */
internal object CallPreOrderTimesServiceIgnoreError : (Throwable) -> Unit {
    /**
     * The error is swallowed, so a failed request reaches no caller.
     */
    override fun invoke(error: Throwable) { }
}
