/*
 * Creates a CheckYourEmailViewModel, resolving its email code sender from the Koin scope by the
 * constructor's declared parameter type and ignoring definition parameters.
 */
package com.renretix.useraccount.v1.infrastructure.di

import com.renretix.useraccount.v1.delivery.emailValidation.CheckYourEmailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckYourEmailViewModelDefinition : (Scope, DefinitionParameters) -> CheckYourEmailViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckYourEmailViewModel =
        CheckYourEmailViewModel(
            sendCodeViaEmail = scope.get(),
        )
}
