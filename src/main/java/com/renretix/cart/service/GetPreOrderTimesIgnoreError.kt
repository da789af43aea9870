package com.renretix.cart.service

/** No-op error callback for CartManager.getPreOrderTimes. */
internal object GetPreOrderTimesIgnoreError : (Throwable) -> Unit {
    /**
     * The error is swallowed, so a failed request reaches no caller.
     */
    override fun invoke(error: Throwable) { }
}
