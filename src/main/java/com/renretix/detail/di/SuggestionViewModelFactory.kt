/*
 * Creates a SuggestionViewModel from six dependencies in the Koin scope, in the definition shape
 * of a function of scope and parameters.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.viewmodel.SuggestionViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SuggestionViewModelFactory : Function2<Scope, DefinitionParameters, SuggestionViewModel> {
    /**
     * The return type is inferred from the constructor call, and a missing binding for any
     * argument makes get() throw here.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = SuggestionViewModel(
        sessionRepository = scope.get(),
        getSuggestionsDataSource = scope.get(),
        cxcShopDetailFwfManager = scope.get(),
        shopDetailRepository = scope.get(),
        shelveDetailTrackingManager = scope.get(),
        taggedProductLoadedTrackingManager = scope.get()
    )
}
