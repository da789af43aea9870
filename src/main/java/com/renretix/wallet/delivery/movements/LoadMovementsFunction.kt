package com.renretix.wallet.delivery.movements

/** Bound reference to [MovementsViewModel.loadMovements]. */
internal class LoadMovementsFunction(private val model: MovementsViewModel) : () -> Unit {

    override fun invoke() {
        loadMovements()
    }

    /**
     * Loads the next page of the model given to the constructor.
     */
    internal fun loadMovements() = model.loadMovements()
}
