/*
 * Creates a RegisterEmailViewModel with a code sender and a checkout state repository, both
 * resolved from the Koin scope by the constructor's parameter types.
 */
package com.renretix.useraccount.v1.infrastructure.di

import com.renretix.useraccount.v1.delivery.emailValidation.RegisterEmailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RegisterEmailViewModelDefinition : (Scope, DefinitionParameters) -> RegisterEmailViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RegisterEmailViewModel =
        RegisterEmailViewModel(
            sendCode = scope.get(),
            checkoutStateRepository = scope.get(),
        )
}
