package com.renretix.wallet.delivery.expirations

import kotlin.jvm.internal.FunctionReferenceImpl

internal class LoadExpirationsFunction(model: ExpirationsViewModel) :
    FunctionReferenceImpl(0, model, ExpirationsViewModel::class.java, "loadExpirations", "loadExpirations()V", 0),
    Function0<Unit> {
    /**
     * Calls loadExpirations on the model given at construction, held as receiver.
     */
    override fun invoke() {
        (receiver as ExpirationsViewModel).loadExpirations()
    }
}
