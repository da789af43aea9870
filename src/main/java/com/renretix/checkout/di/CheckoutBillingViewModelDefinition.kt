/*
 * Builds a CheckoutBillingViewModel for Koin, resolving checkoutDynamicRepository,
 * checkoutStateRepository, putUserForCountry and locationDataRepository from the scope by their
 * declared types.
 */
package com.renretix.checkout.di

import com.renretix.checkout.viewmodels.CheckoutBillingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckoutBillingViewModelDefinition : (Scope, DefinitionParameters) -> CheckoutBillingViewModel {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = CheckoutBillingViewModel(
        checkoutDynamicRepository = scope.get(),
        checkoutStateRepository = scope.get(),
        putUserForCountry = scope.get(),
        locationDataRepository = scope.get()
    )
}
