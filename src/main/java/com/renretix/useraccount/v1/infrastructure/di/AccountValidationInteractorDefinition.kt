/*
 * Creates an AccountValidationInteractor whose only dependency, its context, comes from the Koin
 * scope; the definition parameters are unused.
 */
package com.renretix.useraccount.v1.infrastructure.di

import com.renretix.useraccount.v1.delivery.accountValidation.AccountValidationInteractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AccountValidationInteractorDefinition : (Scope, DefinitionParameters) -> AccountValidationInteractor {
    /**
     * The context type is inferred from the constructor parameter.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AccountValidationInteractor =
        AccountValidationInteractor(
            context = scope.get(),
        )
}
