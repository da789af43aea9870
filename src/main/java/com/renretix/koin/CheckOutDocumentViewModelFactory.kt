/*
 * Creates CheckOutDocumentViewModel for injection from the same three inputs as the billing view
 * model: androidContext(), the checkout state repository and the location repository.
 */
package com.renretix.koin

import com.renretix.di.ext.androidContext
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.presenters.checkout.document.CheckOutDocumentViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckOutDocumentViewModelFactory : Function2<Scope, DefinitionParameters, CheckOutDocumentViewModel> {
    /**
     * Dependencies are looked up in argument order on each call; any lookup that has no matching
     * definition stops construction there.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckOutDocumentViewModel = CheckOutDocumentViewModel(scope.androidContext(), scope.get<CheckoutStateRepository>(), scope.get<LocationDataRepository>())
}
