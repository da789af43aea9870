/*
 * Creates CheckOutBillingViewModel for injection, handing it the scope's androidContext() plus the
 * checkout state and location repositories, resolved from the scope each time invoke runs.
 */
package com.renretix.koin

import com.renretix.di.ext.androidContext
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.presenters.checkout.billing.CheckOutBillingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckOutBillingViewModelFactory : Function2<Scope, DefinitionParameters, CheckOutBillingViewModel> {
    /**
     * Every call constructs a fresh view model, and the DefinitionParameters go unread, so callers
     * cannot pass extra arguments through them.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckOutBillingViewModel = CheckOutBillingViewModel(scope.androidContext(), scope.get<CheckoutStateRepository>(), scope.get<LocationDataRepository>())
}
