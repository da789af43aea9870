/*
 * Koin factory that builds an AuthRepository, resolving each constructor dependency from the scope
 * and ignoring the definition parameters.
 */
package com.renretix.useraccount.v1.infrastructure.di

import com.renretix.useraccount.v1.infrastructure.repositories.AuthRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object AuthRepositoryFactory : (Scope, DefinitionParameters) -> AuthRepository {
    /**
     * Both schedulers are fetched by qualifier name, so definitions registered under exactly these
     * names must exist in the scope.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = AuthRepository(
        scheduler = scope.get(),
        apiClient = scope.get(),
        errorHandler = scope.get(),
        ioScheduler = scope.get(named("ioScheduler")),
        threadScheduler = scope.get(named("threadScheduler")),
        loginApi = scope.get()
    )
}
