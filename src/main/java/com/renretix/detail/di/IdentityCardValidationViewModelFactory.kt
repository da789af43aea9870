/*
 * Creates an IdentityCardValidationViewModel by resolving its API client, session, repository and
 * tracking manager from the Koin scope, and never reads the definition parameters.
 */
package com.renretix.detail.di

import com.renretix.detail.businesslogic.viewmodel.IdentityCardValidationViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object IdentityCardValidationViewModelFactory : Function2<Scope, DefinitionParameters, IdentityCardValidationViewModel> {
    /**
     * Each unqualified get() picks the binding for the constructor parameter's type, so each of
     * these types needs a binding in the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IdentityCardValidationViewModel {
        return IdentityCardValidationViewModel(
            identityCardValidationApiClient = scope.get(),
            sessionRepository = scope.get(),
            identityCardValidationRepository = scope.get(),
            identityCardValidationTrackingManager = scope.get(),
        )
    }
}
