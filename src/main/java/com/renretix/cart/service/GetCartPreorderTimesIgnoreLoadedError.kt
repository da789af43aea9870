package com.renretix.cart.service

/** No-op error callback paired with the loaded callback of CartManager.getCartPreorderTimes. */
internal object GetCartPreorderTimesIgnoreLoadedError : (Throwable) -> Unit {
    /**
     * Errors paired with the loaded callback are swallowed and reach no caller.
     */
    override fun invoke(error: Throwable) { }
}
