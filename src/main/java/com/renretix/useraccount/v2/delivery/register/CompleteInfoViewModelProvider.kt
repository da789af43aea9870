/*
 * Supplies a view model on demand: each invoke asks Koin for a RegisterByEmailViewModel kept in
 * the given owner's ViewModelStore.
 */
package com.renretix.useraccount.v2.delivery.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class CompleteInfoViewModelProvider(
        private val owner: ViewModelStoreOwner,
        private val qualifier: Qualifier?,
        private val parameters: (() -> DefinitionParameters)?
) : Function0<ViewModel> {

    override fun invoke(): ViewModel {
        // A null qualifier selects the unqualified definition, and the parameters lambda is handed
        // on without being evaluated here.
        return owner.getViewModel(
                RegisterByEmailViewModel::class,
                qualifier = qualifier,
                parameters = parameters
        )
    }
}
