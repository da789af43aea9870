package com.renretix.wallet.delivery.expirations

internal class LoadExpirationsFunction(private val model: ExpirationsViewModel) : Function0<Unit> {
    /**
     * Calls loadExpirations on the model given at construction.
     */
    override fun invoke() {
        model.loadExpirations()
    }
}
