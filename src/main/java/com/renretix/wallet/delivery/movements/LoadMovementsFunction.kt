package com.renretix.wallet.delivery.movements

import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [MovementsViewModel.loadMovements]. */
internal class LoadMovementsFunction(model: MovementsViewModel) : FunctionReferenceImpl(0, model,
    MovementsViewModel::class.java, "loadMovements", "loadMovements()V", 0),
    () -> Unit {

    override fun invoke() {
        loadMovements()
    }

    /**
     * receiver is the model given to the constructor, with arity 0 matching "loadMovements()V".
     */
    internal fun loadMovements() = (receiver as MovementsViewModel).loadMovements()
}
