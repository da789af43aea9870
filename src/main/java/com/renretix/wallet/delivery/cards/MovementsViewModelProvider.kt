/*
 * Wraps Koin's getViewModel in a plain function, so each invoke asks the owner's store for the
 * MovementsViewModel with the stored qualifier and parameters, either of which may be null.
 */
package com.renretix.wallet.delivery.cards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.renretix.wallet.delivery.movements.MovementsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class MovementsViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {

    override operator fun invoke() = owner.getViewModel<MovementsViewModel>(qualifier, parameters)
}
