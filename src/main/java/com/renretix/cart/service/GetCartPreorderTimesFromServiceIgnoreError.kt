package com.renretix.cart.service

/** No-op error callback for CartManager.getCartPreorderTimesFromService. */
internal object GetCartPreorderTimesFromServiceIgnoreError : (Throwable) -> Unit {
    /**
     * The service error is swallowed, so the failure reaches no caller.
     */
    override fun invoke(error: Throwable) { }
}
