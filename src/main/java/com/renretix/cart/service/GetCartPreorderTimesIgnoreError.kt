package com.renretix.cart.service

/** No-op error callback for CartManager.getCartPreorderTimes. */
internal object GetCartPreorderTimesIgnoreError : (Throwable) -> Unit {
    /**
     * The error is swallowed, so a failed lookup reaches no caller.
     */
    override fun invoke(error: Throwable) { }
}
