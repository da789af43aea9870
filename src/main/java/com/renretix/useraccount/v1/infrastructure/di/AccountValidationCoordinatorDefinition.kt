/*
 * Builds an AccountValidationCoordinator for Koin by resolving each of its five constructor
 * dependencies from the calling scope, ignoring any definition parameters.
 */
package com.renretix.useraccount.v1.infrastructure.di

import com.renretix.useraccount.v1.domain.model.AccountValidationCoordinator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AccountValidationCoordinatorDefinition :
    (Scope, DefinitionParameters) -> AccountValidationCoordinator {
    /**
     * Each dependency is looked up by the type of its constructor parameter; a missing binding
     * makes Koin throw at resolution time.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AccountValidationCoordinator =
        AccountValidationCoordinator(
            getAccountValidationStatus = scope.get(),
            accountValidationInteractor = scope.get(),
            rxBus = scope.get(),
            appInitRepository = scope.get(),
            customCache = scope.get()
        )
}
