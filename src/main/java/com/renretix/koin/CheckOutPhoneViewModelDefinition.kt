/*
 * Koin factory for CheckOutPhoneViewModel, wired the same way as the address view model: the
 * scope's Android context first, then the CheckoutStateRepository, with the parameters ignored.
 */
package com.renretix.koin

import com.renretix.di.ext.androidContext
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.presenters.checkout.phone.CheckOutPhoneViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckOutPhoneViewModelDefinition : Function2<Scope, DefinitionParameters, CheckOutPhoneViewModel> {

    override fun invoke(scope: Scope,
        parameters: DefinitionParameters): CheckOutPhoneViewModel {
        // The repository is looked up by type alone, with no qualifier or parameters.
        return CheckOutPhoneViewModel(scope.androidContext(), scope.get(CheckoutStateRepository::class, null, null))
    }
}
