/*
 * Koin factory for CheckOutAddressViewModel that ignores its parameters and wires in the scope's
 * Android context plus the CheckoutStateRepository resolved from the same scope.
 */
package com.renretix.koin

import com.renretix.di.ext.androidContext
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.presenters.checkout.address.CheckOutAddressViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckOutAddressViewModelDefinition : Function2<Scope, DefinitionParameters, CheckOutAddressViewModel> {

    override fun invoke(scope: Scope,
        parameters: DefinitionParameters): CheckOutAddressViewModel {
        // The null qualifier and null parameters mean the repository is looked up by type alone.
        return CheckOutAddressViewModel(scope.androidContext(), scope.get(CheckoutStateRepository::class, null, null))
    }
}
