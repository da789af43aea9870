/*
 * Koin factory that answers requests for PhoneValidationService with a NetworkPhoneValidator,
 * resolving its API client, user properties and session properties from the scope; the definition
 * parameters are unused.
 */
package com.renretix.useraccount.v1.infrastructure.di

import com.renretix.useraccount.v1.domain.model.PhoneValidationService
import com.renretix.useraccount.v1.infrastructure.repositories.NetworkPhoneValidator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PhoneValidationServiceFactory : (Scope, DefinitionParameters) -> PhoneValidationService {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = NetworkPhoneValidator(
        apiClient = scope.get(),
        userProperties = scope.get(),
        sessionProperties = scope.get()
    )
}
