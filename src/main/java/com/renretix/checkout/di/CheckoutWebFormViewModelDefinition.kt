/*
 * Koin definition that creates a CheckoutWebFormViewModel from three scope lookups,
 * serviceProperties, locationDataRepository and mWebUrlProvider, each resolved by the type of the
 * named parameter it fills.
 */
package com.renretix.checkout.di

import com.renretix.checkout.businesslogic.viewmodels.CheckoutWebFormViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckoutWebFormViewModelDefinition : (Scope, DefinitionParameters) -> CheckoutWebFormViewModel {

    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = CheckoutWebFormViewModel(
        serviceProperties = scope.get(),
        locationDataRepository = scope.get(),
        mWebUrlProvider = scope.get()
    )
}
