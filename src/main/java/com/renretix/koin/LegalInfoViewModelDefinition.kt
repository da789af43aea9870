/*
 * Koin definition function that creates LegalInfoViewModel and injects the MWebBaseUrlProvider
 * resolved from the calling scope.
 */
package com.renretix.koin

import com.renretix.legal.LegalInfoViewModel
import com.renretix.legal.MWebBaseUrlProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LegalInfoViewModelDefinition : Function2<Scope, DefinitionParameters, LegalInfoViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LegalInfoViewModel {
        // MWebBaseUrlProvider must be registered before this view model is requested.
        return LegalInfoViewModel(
            scope.get<MWebBaseUrlProvider>()
        )
    }
}
