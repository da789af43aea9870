/*
 * Builds TermsAndConditionsViewModel for Koin and passes it the checkout state repository resolved
 * from the calling scope.
 */
package com.renretix.checkout.di

import com.renretix.checkout.businesslogic.viewmodels.TermsAndConditionsViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TermsAndConditionsViewModelFactory : Function2<Scope, DefinitionParameters, TermsAndConditionsViewModel> {

    /**
     * scope.get() fails here if the scope cannot resolve a checkout state repository.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): TermsAndConditionsViewModel =
        TermsAndConditionsViewModel(
            checkoutStateRepository = scope.get()
        )
}
