/*
 * Builds GreenWidgetViewModel for Koin from five dependencies, among them the application and the
 * cart repository, all resolved from the calling scope.
 */
package com.renretix.checkout.di

import com.renretix.checkout.businesslogic.viewmodels.GreenWidgetViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GreenWidgetViewModelFactory : Function2<Scope, DefinitionParameters, GreenWidgetViewModel> {

    /**
     * Every invocation constructs a new view model instance.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): GreenWidgetViewModel =
        GreenWidgetViewModel(
            application = scope.get(),
            checkoutStateRepository = scope.get(),
            resourceHelper = scope.get(),
            locationDataRepository = scope.get(),
            cartRepository = scope.get()
        )
}
