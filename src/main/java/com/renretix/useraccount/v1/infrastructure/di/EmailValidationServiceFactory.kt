/*
 * Koin factory that answers requests for EmailValidationService with a NetworkEmailValidator,
 * built from the scope's API client and app properties; the definition parameters go unused.
 */
package com.renretix.useraccount.v1.infrastructure.di

import com.renretix.useraccount.v1.domain.model.EmailValidationService
import com.renretix.useraccount.v1.infrastructure.repositories.NetworkEmailValidator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EmailValidationServiceFactory : (Scope, DefinitionParameters) -> EmailValidationService {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = NetworkEmailValidator(
        apiClient = scope.get(),
        appProperties = scope.get()
    )
}
