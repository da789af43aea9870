/*
 * Builds TermsAndConditionsViewModel for injection from the scope's androidContext() and the
 * CheckoutStateRepository resolved from the Koin scope.
 */
package com.renretix.koin

import com.renretix.di.ext.androidContext
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.presenters.checkout.termsandconditions.TermsAndConditionsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TermsAndConditionsViewModelFactory : Function2<Scope, DefinitionParameters, TermsAndConditionsViewModel> {
    /**
     * Every call constructs a new view model, and the DefinitionParameters are not read, so all
     * its inputs come from the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TermsAndConditionsViewModel =
        TermsAndConditionsViewModel(scope.androidContext(), scope.get<CheckoutStateRepository>())
}
