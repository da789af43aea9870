/*
 * Gives a MovementsViewModel on each invoke by asking Koin for it within the owner's ViewModel
 * store, so repeated calls for the same owner get that store's instance.
 */
package com.renretix.wallet.delivery.movements

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves [MovementsViewModel] for the given store owner. */
class MovementsViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> MovementsViewModel {
    override fun invoke(): MovementsViewModel = owner.getViewModel(MovementsViewModel::class, qualifier, parameters)
}
