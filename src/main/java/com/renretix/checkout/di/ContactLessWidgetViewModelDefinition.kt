/*
 * Builds a ContactLessWidgetViewModel for Koin from five dependencies resolved by type: the
 * application, checkout and payment state repositories, the cart manager and the checkout
 * tracking.
 */
package com.renretix.checkout.di

import com.renretix.checkout.businesslogic.viewmodels.ContactLessWidgetViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContactLessWidgetViewModelDefinition :
    (Scope, DefinitionParameters) -> ContactLessWidgetViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ContactLessWidgetViewModel {
        // application is resolved with get() like the rest, so the scope must hold a definition
        // for that type before this definition is invoked.
        return ContactLessWidgetViewModel(
            application = scope.get(),
            checkoutStateRepository = scope.get(),
            paymentStateRepository = scope.get(),
            cartManager = scope.get(),
            checkOutTracking = scope.get(),
        )
    }
}
