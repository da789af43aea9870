/*
 * Koin factory building a LoginApi whose auth client comes from calling createApiClient on the
 * scope rather than a plain lookup; the adapter and properties are resolved from the scope.
 */
package com.renretix.useraccount.v1.infrastructure.di

import com.renretix.useraccount.v1.infrastructure.device.service.LoginApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginApiFactory : (Scope, DefinitionParameters) -> LoginApi {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = LoginApi(
        authClient = scope.createApiClient(),
        fwfRxAdapter = scope.get(),
        appProperties = scope.get()
    )
}
