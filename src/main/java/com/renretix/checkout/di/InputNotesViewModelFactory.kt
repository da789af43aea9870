/*
 * Builds InputNotesViewModel for Koin with only the checkout state repository, resolved from the
 * calling scope.
 */
package com.renretix.checkout.di

import com.renretix.checkout.businesslogic.viewmodels.InputNotesViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InputNotesViewModelFactory : Function2<Scope, DefinitionParameters, InputNotesViewModel> {

    /**
     * scope.get() infers the repository type from the named constructor parameter.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): InputNotesViewModel =
        InputNotesViewModel(
            checkoutStateRepository = scope.get(),
        )
}
