/*
 * Supplies a new AuthLandingViewModel with no constructor arguments, so nothing is resolved from
 * the scope and the parameters are ignored.
 */
package com.renretix.useraccount.v1.infrastructure.di

import com.renretix.useraccount.v1.delivery.auth.AuthLandingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthLandingViewModelDefinition : (Scope, DefinitionParameters) -> AuthLandingViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AuthLandingViewModel =
        AuthLandingViewModel()
}
